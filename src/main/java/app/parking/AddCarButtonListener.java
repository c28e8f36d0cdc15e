/*
 * Handles the confirm button of the add-car prompt raised by CarListCallback4; owner.owner.owner
 * walks back to ParkingInfoFragment, which then swaps its screen for CarListFragment.
 */
package app.parking;

import android.os.Bundle;
import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class AddCarButtonListener implements CommonDialog.OnButtonClickListener {

    final CarListCallback4 owner;

    AddCarButtonListener(CarListCallback4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("CarListFragment", "UserCenterFragment");
        owner.owner.owner
                .replaceFragment(
                        CarListFragment.class,
                        bundle);
    }
}
