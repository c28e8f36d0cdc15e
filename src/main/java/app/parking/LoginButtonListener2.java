/*
 * Confirm button of the guest login prompt shown by CollectionClickListener; it replaces the
 * ParkingInfoFragment screen with LoginFragment2.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class LoginButtonListener2 implements CommonDialog.OnButtonClickListener {

    final CollectionClickListener owner;

    LoginButtonListener2(CollectionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.replaceFragment(LoginFragment2.class);
    }
}
