/*
 * Handles a dialog button by replacing QuickPayFragment with LoginFragment2, whatever view is
 * passed.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class WalletDialogListener implements CommonDialog.OnButtonClickListener {
    final QuickPayFragment fragment;

    WalletDialogListener(QuickPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.replaceFragment(LoginFragment2.class);
    }
}
