/*
 * Callback for the SMS code request made by RetrievePasswordFragment; success casts the result to
 * UserAuth and does nothing more, and a failure shows its message as a toast.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.UserAuth;

class UserAuthCallback extends ApiCallback {
	final RetrievePasswordFragment fragment;

	UserAuthCallback(RetrievePasswordFragment retrievePasswordFragment) {
		fragment = retrievePasswordFragment;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(Object result) {
		onAuthenticated((UserAuth) result);
	}

	public void onAuthenticated(UserAuth auth){

	}

	@Override
	public void onFailure(String errorNo, String message) {
		fragment.showToast(message);
	}
}
