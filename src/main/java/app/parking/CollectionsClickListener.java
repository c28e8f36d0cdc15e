/*
 * Switches the home parking screen to the collections tab on click, reloading only when listMode
 * is not already 2.
 */
package app.parking;

import android.view.View;

class CollectionsClickListener implements View.OnClickListener{
	final HomeParkingFragment fragment;

	CollectionsClickListener(HomeParkingFragment homeParkingFragment) {
		fragment = homeParkingFragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.listMode != 2) {
			fragment.loadCollections();
		}
	}

}
