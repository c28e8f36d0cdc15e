package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.UserAuth;

import mobi.brisatia.mobile.logging.Log;

/**
 * Callback that logs outcomes and shows a failure's message. onStart does nothing, and the
 * UserAuth received on success is not stored.
 */
class LoginCallback extends ApiCallback {
	final BindPhoneFragment owner;
	LoginCallback(BindPhoneFragment fragment) {
		this.owner = fragment;
	}
	public void onSuccess(Object object) {
		handleUserAuth((UserAuth)object);
	}
	
	public void onStart() {		
	}
	
	public void handleUserAuth(UserAuth userAuth) {
		Log.e(owner.TAG, "onSuccess");
	}
	
	public void onFailure(String errorCode, String msg) {
		Log.e(owner.TAG, "onFailure");
		owner.showToast(msg);
	}
}
