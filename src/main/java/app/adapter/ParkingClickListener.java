/*
 * Forwards a tap on a parking row's action area to the adapter's listener with that Parking,
 * ignoring it when no listener is set.
 */
package app.adapter;

import android.view.View;

import com.lorrato.pshare.model.Parking;

/**
 *  进入车位
 */
class ParkingClickListener implements View.OnClickListener {
	final ParkingListAdapter outerAdapter;
	final Parking parking;

	ParkingClickListener(ParkingListAdapter a, Parking p) {
		this.outerAdapter = a;
		this.parking = p;
	}
	@Override
	public void onClick(View v) {
		if (outerAdapter.listener != null) {
			outerAdapter.listener.onItemClick(parking);
		}
	}
}
