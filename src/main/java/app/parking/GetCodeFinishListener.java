/*
 * When the verification-code countdown ends, re-enables the owner's code button and restores its
 * get-code label, so a new code can be requested.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.CountDownTextView;

class GetCodeFinishListener implements CountDownTextView.OnCountDownListener {
	final BindPhoneFragment owner;

	GetCodeFinishListener(BindPhoneFragment fragment) {
		this.owner = fragment;
	}

	public void onFinish() {
		owner.codeButton.setEnabled(true);
		owner.codeButton.setText(R.string.get_code);
	}
}
