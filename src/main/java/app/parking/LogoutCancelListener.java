/*
 * Cancel-button handler for the logout dialog built in SetUpFragment.showLogoutDialog; its click
 * changes no session or navigation state.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class LogoutCancelListener implements CommonDialog.OnButtonClickListener {

    final SetUpFragment fragment;

    LogoutCancelListener(SetUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
