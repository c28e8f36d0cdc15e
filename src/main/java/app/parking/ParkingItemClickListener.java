/*
 * Opens ParkingInfoFragment for a tapped row of the parking list, passing the row's Parking as a
 * Parcelable under "parking".
 */
package app.parking;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lorrato.pshare.model.Parking;

class ParkingItemClickListener implements AdapterView.OnItemClickListener {

    final ParkingListFragment owner;

    ParkingItemClickListener(ParkingListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long id) {
        Log.e(owner.TAG, "position==" + position);
        Bundle mBundle;
        Parking parking;
        // Position 0 is ignored, and a row whose item is null opens nothing.
        if (position != 0) {
            mBundle = new Bundle();
            parking = (Parking) arg0.getItemAtPosition(position);
            if (parking != null) {
                mBundle.putParcelable("parking", parking);
                owner.replaceFragment(ParkingInfoFragment.class, mBundle);
            }
        }

    }
}
