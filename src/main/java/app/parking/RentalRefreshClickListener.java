/*
 * Refresh click handler for CarRentalFragment; like RentalClickListener, it calls callService.
 */
package app.parking;

import android.view.View;

class RentalRefreshClickListener implements View.OnClickListener{
	final CarRentalFragment fragment;
	RentalRefreshClickListener(CarRentalFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View arg0) {
		fragment.callService();
	}
}
