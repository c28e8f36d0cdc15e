/*
 * Receives the response to the order-paid notice that WalletPayCallback3 sends after a wallet
 * payment; success casts the result to String, and each handler is empty.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;

class OrderPaidCallback4 extends ApiCallback {
	final WalletPayCallback3 parent;

	OrderPaidCallback4(WalletPayCallback3 parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Object result) {
		onResult((String) result);
	}

	@Override
	public void onStart() {
	}

	public void onResult(String stopNumber) {
	}

	@Override
	public void onFailure(String errorCode, String message) {
	}
}
