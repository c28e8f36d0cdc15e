/*
 * Acts as the confirm button of the dialog saying no wallet password is set. It replaces the
 * current screen with the pay-password reset screen and passes "state" as "0".
 */
package app.parking2;

import app.parking.ResetPayPasswordFragment;

import android.os.Bundle;
import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class SetWalletPasswordListener implements CommonDialog.OnButtonClickListener {

    final TemporaryPayFragment fragment;

    SetWalletPasswordListener(TemporaryPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putString("state", "0");
        fragment.replaceFragment(ResetPayPasswordFragment.class, args);

    }
}
