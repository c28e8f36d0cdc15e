/*
 * Confirm-button handler for the dialog BindCarListCallback shows when no plate is registered; it
 * opens CarListFragment through the owner's fragment.
 */
package app.synorix;

import app.parking.CarListFragment;

import android.os.Bundle;
import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class AddCarNavigationListener implements CommonDialog.OnButtonClickListener{
    final BindCarListCallback owner;
    AddCarNavigationListener(BindCarListCallback i){
        owner = i;
    }
    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        // The replacement fragment's arguments carry one string entry, keyed "CarListFragment".
        b.putString("CarListFragment", "UserCenterFragment");
        owner.fragment.replaceFragment(CarListFragment.class, b);
    }

}
