/*
 * Checks the registration form of a RegisterFragment in a fixed order: phone, then password, then
 * SMS code. It shows a toast for the first failed check and otherwise calls fragment.register with
 * the three raw input strings.
 */
package app.parking;

import android.text.TextUtils;
import android.view.View;

import com.lorrato.pshare.R;

class RegisterClickListener3 implements View.OnClickListener {
    final RegisterFragment fragment;

    RegisterClickListener3(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(fragment.phoneInput.getText().toString())) {
            fragment.showToast(R.string.phone_number);
        } else if (fragment.phoneInput.getText().toString().length() != 11) {
            fragment.showToast(R.string.phone_number_correct);
        } else if (TextUtils.isEmpty(fragment.passwordInput.getText().toString())) {
            fragment.showToast(R.string.password_can_not);
        } else if (fragment.passwordInput.getText().length() < 6) {
            fragment.showToast(R.string.password);
        } else if (TextUtils.isEmpty(fragment.smsInput.getText().toString())) {
            fragment.showToast(R.string.please_input_sms_verity);
        } else if (fragment.smsInput.getText().toString().length() != 4) {
            fragment.showToast(R.string.please_input_sms_verity_);
        } else {
            fragment.register(fragment.phoneInput.getText().toString(), fragment.passwordInput.getText().toString(), fragment.smsInput.getText().toString());
        }
    }
}
