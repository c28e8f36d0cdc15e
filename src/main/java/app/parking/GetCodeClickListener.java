/*
 * Checks the phone number on the retrieve-password screen before asking for an SMS code, then
 * locks the get-code control for a 60-second countdown.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;

class GetCodeClickListener implements View.OnClickListener {
	final RetrievePasswordFragment fragment;

	GetCodeClickListener(RetrievePasswordFragment retrievePasswordFragment) {
		fragment = retrievePasswordFragment;
	}

	@Override
	public void onClick(View v) {
		String phoneNumber = fragment.phoneText.getText().toString().trim();
		if (phoneNumber.equals("")) {
			fragment.showToast(R.string.phone_number);
		} else {
			// Only exactly 11 characters after trimming pass; a 10-character entry shows the
			// correction toast and sends nothing.
			if (phoneNumber.length() != 11) {
				fragment.showToast(R.string.phone_number_correct);
			} else {
				fragment.sendSmsCode(phoneNumber);
				fragment.getCodeText.starTimeByMillisInFuture(60 * 1000);
				// Stays disabled until CountDownFinishListener re-enables it when the 60 000 ms
				// countdown ends.
				fragment.getCodeText.setEnabled(false);

			}
		}

	}


}
