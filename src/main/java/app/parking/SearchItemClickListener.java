/*
 * Opens ParkingInfoFragment for the tapped search result, passing the parking in a bundle under
 * the "parking" key.
 */
package app.parking;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorrato.pshare.model.Parking;

import mobi.brisatia.mobile.logging.Log;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final ParkingSearchFragment fragment;

	SearchItemClickListener(ParkingSearchFragment parkingSearchFragment) {
		fragment = parkingSearchFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.e("position", "" + position);
		// Reads the item straight from the adapter by position, unlike the home list, which goes
		// through the parent; a null item opens nothing.
		Parking dataBean = fragment.adapter.getItem(position);
		if (dataBean != null) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("parking", dataBean);
			fragment.replaceFragment(ParkingInfoFragment.class, bundle);
		}
	}


}
