package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;

/**
 * 自动付款提交结果
 */
class AutoPaySetCallback extends ApiCallback{
    final CarSetFragment fragment;
	AutoPaySetCallback(CarSetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(Object content) {
		handleResult((String)content);
	}

	public void handleResult(String content) {

	}

	@Override
	public void onFailure(String errorNo, String strMsg) {
		// On failure only a toast shows. The toggle and label keep the state already set.
		fragment.showToast(strMsg);
	}
}
