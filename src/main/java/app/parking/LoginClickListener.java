/*
 * Validates the phone and password fields on click. When they pass, it calls registerByOther on
 * BindPhoneFragment with the phone, password and verification code.
 */
package app.parking;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lorrato.pshare.R;

class LoginClickListener implements View.OnClickListener {

	final BindPhoneFragment owner;

	LoginClickListener(BindPhoneFragment fragment) {
		this.owner = fragment;
	}

	public void onClick(View v) {
		// Rejects a null or empty phone, or a password shorter than 6 characters; for example, a
		// five-character password shows the R.string.password toast.
		if ((this.owner.phoneEdit.getText() == null)
				|| (this.owner.passwordEdit.getText() == null) || (this.owner.phoneEdit.getText().length() <= 0) || (this.owner.passwordEdit.getText().length() < 6)) {
			// The empty-phone case is checked first, so when both fields are bad only the phone
			// message appears.
			if (TextUtils.isEmpty(this.owner.phoneEdit.getText()))
				Toast.makeText(owner.getActivity(), "\u624B\u673A\u53F7\u4E0D\u80FD\u4E3A\u7A7A", Toast.LENGTH_SHORT).show();				
			else if(this.owner.passwordEdit.getText().length() < 6)
				Toast.makeText(this.owner.getActivity(), R.string.password, Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(this.owner.getActivity(), "手机号或密码不正确", Toast.LENGTH_SHORT).show();
		} else {
			this.owner.registerByOther(owner.phoneEdit.getText().toString(), owner.passwordEdit.getText().toString(),owner.codeEdit.getText().toString());
		}
	}
}
