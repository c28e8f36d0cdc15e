/*
 * Click handler for the car list's add button; it opens the add-car screen through the host
 * fragment's replaceFragment.
 */
package app.parking;

import android.view.View;

class AddCarClickListener implements View.OnClickListener {
    final CarListFragment host;

    AddCarClickListener(CarListFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        host.replaceFragment(AddCarFragment.class);
    }
}
