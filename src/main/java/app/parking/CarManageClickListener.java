/*
 * Confirm handler of the dialog shown when the car list fails to load. It replaces the screen with
 * CarListFragment through the wash fragment two owners up.
 */
package app.parking;

import android.os.Bundle;
import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class CarManageClickListener implements CommonDialog.OnButtonClickListener {
    final CarListCallback5 owner;

    CarManageClickListener(CarListCallback5 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("CarListFragment", "UserCenterFragment");
        owner.owner.replaceFragment(CarListFragment.class, bundle);
    }
}
