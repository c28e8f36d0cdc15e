/*
 * Receives the result of the order-cancel request sent by TemporaryPayFragment4.cancelOrder; on
 * success the result is cast to String and passed to onCancelResult, and every handler here is
 * empty.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;

class OrderCancelCallback2 extends ApiCallback {
	final TemporaryPayFragment4 fragment;

	OrderCancelCallback2(TemporaryPayFragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		onCancelResult((String) result);
	}

	@Override
	public void onStart() {
	}

	public void onCancelResult(String stopNumber) {
	}

	@Override
	public void onFailure(String errorCode, String message) {
	}
}
