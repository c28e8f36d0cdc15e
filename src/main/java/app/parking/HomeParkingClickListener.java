/*
 * Opens the car steward screen for the displayed lot and passes the fragment's parking under the
 * "homeParking" key.
 */
package app.parking;

import android.os.Bundle;
import android.view.View;

class HomeParkingClickListener implements View.OnClickListener {
    final ParkingInfoFragment fragment;

    HomeParkingClickListener(ParkingInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("homeParking", fragment.parking);
        fragment.replaceFragment(CarStewardFragment.class, bundle);
    }
}
