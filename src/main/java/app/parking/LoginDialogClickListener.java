/*
 * Handles the confirm button of the login prompt shown by checkLoginAndBinding, which replaces the
 * current screen with the login fragment.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class LoginDialogClickListener implements CommonDialog.OnButtonClickListener {
    final ParkingInfoFragment fragment;

    LoginDialogClickListener(ParkingInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.replaceFragment(LoginFragment2.class);
    }


}
