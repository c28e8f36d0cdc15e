/*
 * Requests an SMS code for the number typed in BindPhoneFragment and starts a 60000 ms (60 second)
 * countdown on the code button, which stays disabled meanwhile; an empty number shows a toast
 * instead.
 */
package app.parking;

import android.view.View;
import android.widget.Toast;

class SendCodeClickListener implements View.OnClickListener {
    final BindPhoneFragment fragment;

    SendCodeClickListener(BindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only emptiness is checked here; the text goes to requestSmsCode as typed.
        if (fragment.phoneEdit.getText() != null && fragment.phoneEdit.getText().length() > 0) {
            fragment.requestSmsCode(fragment.phoneEdit.getText().toString());
            fragment.codeButton.starTimeByMillisInFuture(60000);
            fragment.codeButton.setEnabled(false);
        } else {
            Toast.makeText(fragment.getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
        }
    }
}
