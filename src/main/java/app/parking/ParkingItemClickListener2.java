/*
 * Opens ParkingInfoFragment for the parking tapped in the home parking list, passing it in a
 * bundle under the "parking" key.
 */
package app.parking;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorrato.pshare.model.Parking;

class ParkingItemClickListener2 implements AdapterView.OnItemClickListener {
	final HomeParkingFragment fragment;

	ParkingItemClickListener2(HomeParkingFragment homeParkingFragment) {
		fragment = homeParkingFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps at position 0 open nothing; other rows are read through the parent view's
		// getItemAtPosition, and a null item is also skipped.
		if (position != 0) {
			Bundle bundle = new Bundle();
			Parking mParkingInfo = (Parking) parent.getItemAtPosition(position);
			if (mParkingInfo != null) {
				bundle.putParcelable("parking", mParkingInfo);
				fragment.replaceFragment(ParkingInfoFragment.class, bundle);
			}
		}
	}

}
