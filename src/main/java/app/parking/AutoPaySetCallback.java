package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;

/**
 * 自动付款提交结果
 */
class AutoPaySetCallback extends ApiCallback{
    final CarSetFragment fragment;
    final String autoPayState;
	AutoPaySetCallback(CarSetFragment fragment, String autoPayState) {
		this.fragment = fragment;
		this.autoPayState = autoPayState;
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
		fragment.showToast(strMsg);
		// The server keeps the state from before the request, so the toggle and label go back
		// to it, without the toggle's listener.
		if (fragment.isEnable()) {
			fragment.carInfo.setIsAutoPay("1".equals(autoPayState) ? "0" : "1");
			fragment.autoPayToggle.setOnCheckedChangeListener(null);
			fragment.initViews(null);
			fragment.initData(null);
		}
	}
}
