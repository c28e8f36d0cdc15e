/*
 * Confirm button of the add-car prompt from ParkingCarListCallback.onFailure. It opens
 * CarListFragment from ParkingListFragment with the same bundle entry that AddCarButtonListener
 * uses.
 */
package app.parking;

import android.os.Bundle;
import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class ParkingAddCarListener implements CommonDialog.OnButtonClickListener {

    final ParkingCarListCallback owner;

    ParkingAddCarListener(ParkingCarListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Bundle mBundle = new Bundle();
        mBundle.putString("CarListFragment", "UserCenterFragment");
        owner.owner.replaceFragment(CarListFragment.class, mBundle);
    }
}
