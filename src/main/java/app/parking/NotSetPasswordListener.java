/*
 * Handles the confirm button of the dialog payWithWallet shows when no wallet password is set. It
 * opens ResetPayPasswordFragment with state "0" in place of the payment page.
 */
package app.parking;

import android.os.Bundle;
import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class NotSetPasswordListener implements CommonDialog.OnButtonClickListener{
    final TemporaryPayFragment2 fragment;
    NotSetPasswordListener(TemporaryPayFragment2 temporaryPayFragment2) {
        this.fragment=temporaryPayFragment2;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("state", "0");
        fragment.replaceFragment(ResetPayPasswordFragment.class, bundle);
    }
}
