/*
 * Callback for a code request tied to a PhoneTextWatcher. Start and success do nothing beyond
 * casting the result to a String, while a failure logs the message and shows it as a toast on the
 * watcher's fragment.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;

import mobi.brisatia.mobile.logging.Log;

class SendCodeCallback extends ApiCallback {
	final PhoneTextWatcher phoneWatcher;

	SendCodeCallback(PhoneTextWatcher phoneWatcher) {
		this.phoneWatcher = phoneWatcher;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(Object result) {
		onCodeSent((String) result);
	}

	public void onCodeSent(String code){
	}

	@Override
	public void onFailure(String errorNo, String message) {
		Log.e(phoneWatcher.fragment.TAG, "message:" + message);
		phoneWatcher.fragment.showToast(message);
	}
}
