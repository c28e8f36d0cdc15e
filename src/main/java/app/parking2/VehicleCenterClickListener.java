/*
 * Opens CarListFragment in place of this screen under the tag "CarListFragment", with no arguments
 * and request code 123.
 */
package app.parking2;

import android.view.View;

import app.parking.CarListFragment;

class VehicleCenterClickListener implements View.OnClickListener {
    final TempParkFragment fragment;
    VehicleCenterClickListener(TempParkFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.replaceFragment(CarListFragment.class, "CarListFragment", null, 123);
    }
}
