/*
 * Switches the home parking screen to the all-parkings tab on click, reloading only when listMode
 * is not already 1.
 */
package app.parking;

import android.view.View;

class AllParksClickListener implements View.OnClickListener {
	final HomeParkingFragment fragment;

	AllParksClickListener(HomeParkingFragment homeParkingFragment) {
		fragment = homeParkingFragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.listMode != 1) {
			fragment.loadAllParkings();
		}
	}

}
