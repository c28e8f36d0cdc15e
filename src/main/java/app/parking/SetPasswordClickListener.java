/*
 * Confirm-button handler for the dialog shown when no wallet password is set. It replaces
 * TemporaryPayFragment with ResetPayPasswordFragment, passing a state argument of "0".
 */
package app.parking;

import android.os.Bundle;
import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class SetPasswordClickListener implements CommonDialog.OnButtonClickListener {


    TemporaryPayFragment owner;

    SetPasswordClickListener(TemporaryPayFragment owner) {
        this.owner = owner;

    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("state", "0");
        owner.replaceFragment(ResetPayPasswordFragment.class, bundle);
    }
}
