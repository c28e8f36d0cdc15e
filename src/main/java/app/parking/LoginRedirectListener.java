/*
 * Handles the confirm button of the login prompt QuickPaymentFragment shows when a feature needs
 * login, replacing the current screen with LoginFragment2.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class LoginRedirectListener implements CommonDialog.OnButtonClickListener {
    final QuickPaymentFragment fragment;

    LoginRedirectListener(QuickPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.replaceFragment(LoginFragment2.class);
    }
}
