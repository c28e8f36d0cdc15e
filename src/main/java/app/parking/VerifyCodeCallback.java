/*
 * Handles SMS code verification for RetrievePasswordFragment. It shows a loading dialog at start
 * and, on success, opens ResetPasswordFragment with the trimmed phone number from the phone field
 * stored under "customer_mobile". Each step runs only while the fragment reports isEnable, and a
 * failure shows the message as a toast.
 */
package app.parking;

import android.os.Bundle;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.LoadingDialog;

class VerifyCodeCallback extends ApiCallback {
	final RetrievePasswordFragment fragment;

	LoadingDialog loadingDialog;


	VerifyCodeCallback(RetrievePasswordFragment retrievePasswordFragment) {
		fragment = retrievePasswordFragment;
	}

	@Override
	public void onStart() {
		if (fragment.isEnable()) {
			loadingDialog = LoadingDialog.show(fragment.getActivity());
		}
	}

	@Override
	public void onSuccess(Object result) {
		onVerified((String) result);
	}

	public void onVerified(String mobile){
		if (fragment.isEnable()) {
			loadingDialog.dismiss();
			Bundle bundle = new Bundle();
			bundle.putString("customer_mobile", fragment.phoneText.getText().toString().trim());
			if (fragment.phoneText.getText()!= null) {
				fragment.replaceFragment(ResetPasswordFragment.class, "ResetPassWordFragment", bundle);
			}
		}
	}



	@Override
	public void onFailure(String errorNo, String message) {
		if (fragment.isEnable()) {
			loadingDialog.dismiss();
			fragment.showToast(message);
		}
	}
}
