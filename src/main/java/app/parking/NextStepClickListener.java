/*
 * Checks the phone number and SMS code on the retrieve-password screen and, when both pass, asks
 * the fragment to send them for verification.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;

import mobi.brisatia.mobile.logging.Log;

class NextStepClickListener implements View.OnClickListener {
	final RetrievePasswordFragment fragment;

	NextStepClickListener(RetrievePasswordFragment retrievePasswordFragment) {
		fragment = retrievePasswordFragment;
	}

	@Override
	public void onClick(View v) {
		Log.e(fragment.TAG, "mCodeEditText:" + fragment.codeText.getText().toString());
		String customerMobile = fragment.phoneText.getText().toString().trim();
		String smsCode = fragment.codeText.getText().toString().trim();
		// The checks run in order and stop at the first failure: empty phone, phone not 11
		// characters, empty code, code not 4 characters; a 3-digit code shows the second code
		// toast.
		if (customerMobile.equals("")) {
			fragment.showToast(R.string.phone_number);
		} else if (customerMobile.length() != 11) {
			fragment.showToast(R.string.phone_number_correct);
		} else if (smsCode.equals("")) {
			fragment.showToast(R.string.please_input_sms_verity);
		} else if (smsCode.length() != 4) {
			fragment.showToast(R.string.please_input_sms_verity_);
		} else {
			fragment.verifySmsCode(customerMobile, smsCode);
		}

	}


}
