/*
 * Checks the two password fields of a ResetPasswordFragment in a fixed order and stops at the
 * first failed check with a toast. When every check passes, it stores the password on the fragment
 * and calls submitSetPassword with the fragment's mobile.
 */
package app.parking;

import android.text.TextUtils;
import android.view.View;

import com.lorrato.pshare.R;

class PasswordSubmitClickListener implements View.OnClickListener {
    final ResetPasswordFragment fragment;

    PasswordSubmitClickListener(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(fragment.passwordInput.getText().toString().trim())) {
            fragment.showToast(R.string.password_can_not);
        } else if (fragment.passwordInput.getText().length() < 6) {
            fragment.showToast(R.string.password);
        } else if (TextUtils.isEmpty(fragment.repeatPasswordInput.getText().toString().trim())) {
            fragment.showToast(R.string.password_can_not_);
        } else if (fragment.repeatPasswordInput.getText().length() < 6) {
            fragment.showToast(R.string.password);
        } else if (!fragment.passwordInput.getText().toString().trim().equals(fragment.repeatPasswordInput.getText().toString().trim())) {
            fragment.showToast(R.string.inconformity);
        } else {
            // The stored value is the untrimmed text, while the match check above compared trimmed
            // values.
            fragment.password = fragment.passwordInput.getText().toString();
            fragment.submitSetPassword(fragment.mobile, fragment.password);
        }
    }
}
