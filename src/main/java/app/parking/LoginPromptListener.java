/*
 * Confirm button of the guest login prompt shown by ParkingListFragment.selectParking; it replaces
 * the list screen with LoginFragment2.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class LoginPromptListener implements CommonDialog.OnButtonClickListener {

    final ParkingListFragment owner;

    LoginPromptListener(ParkingListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.replaceFragment(LoginFragment2.class);
    }
}
