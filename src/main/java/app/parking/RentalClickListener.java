/*
 * Click handler for CarRentalFragment that calls its callService method without looking at the
 * view.
 */
package app.parking;

import android.view.View;

class RentalClickListener implements View.OnClickListener{
	final CarRentalFragment fragment;
	RentalClickListener(CarRentalFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View arg0) {
		fragment.callService();
		
	}
}
