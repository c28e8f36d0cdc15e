/*
 * Runs the parking search when the keyboard's search action is pressed; it returns false, so the
 * action is reported as not handled.
 */
package app.parking;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
	final ParkingSearchFragment fragment;

	SearchEditorActionListener2(ParkingSearchFragment parkingSearchFragment) {
		fragment = parkingSearchFragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			fragment.searchParking();
		}
		return false;
	}

}
