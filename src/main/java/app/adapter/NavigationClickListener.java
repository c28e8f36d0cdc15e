/*
 * Opens a map-app chooser for the parking lot's name, latitude and longitude when tapped;
 * ParkingListAdapter attaches it to a row's navigation area.
 */
package app.adapter;

import android.view.View;

import com.lorrato.pshare.Utils;
import com.lorrato.pshare.model.Parking;

/**
 * 开始导航
 */
class NavigationClickListener implements View.OnClickListener {
	final ParkingListAdapter outerAdapter;
	final Parking parking;

	NavigationClickListener(ParkingListAdapter a, Parking p) {
		this.outerAdapter = a;
		this.parking = p;
	}
	
	@Override
	public void onClick(View v) {
		Utils.showMapChooser(v.getContext(), parking.getParkingName(), parking.getParkingLatitude(), parking.getParkingLongitude());
	}
}
