/*
 * Checks the phone number typed in RegisterFragment before asking for a verification code. An
 * empty field, or one not exactly 11 characters long, only shows a toast.
 */
package app.parking;

import android.text.TextUtils;
import android.view.View;

import com.lorrato.pshare.R;

class GetVerificationCodeClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    GetVerificationCodeClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(fragment.phoneInput.getText().toString())) {
            fragment.showToast(R.string.phone_number);
        } else if (fragment.phoneInput.getText().toString().length() != 11) {
            fragment.showToast(R.string.phone_number_correct);
        } else {
            fragment.sendVerificationCode(fragment.phoneInput.getText().toString());

            // The send button is disabled and starts a 60000 ms (60 s) countdown, so a code cannot
            // be requested again right away.
            fragment.sendCodeButton.starTimeByMillisInFuture(60000L);
            fragment.sendCodeButton.setEnabled(false);

        }
    }
}
