/*
 * When the resend countdown on the retrieve-password screen ends, re-enables the get-code control
 * and restores its label so another code can be requested.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.CountDownTextView;

class CountDownFinishListener implements CountDownTextView.OnCountDownListener {
	final RetrievePasswordFragment fragment;

	CountDownFinishListener(RetrievePasswordFragment retrievePasswordFragment) {
		fragment = retrievePasswordFragment;
	}

	@Override
	public void onFinish() {
		fragment.getCodeText.setEnabled(true);
		fragment.getCodeText.setText(R.string.get_code);
	}

}
