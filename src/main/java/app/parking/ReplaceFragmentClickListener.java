/*
 * Dialog button handler that sends the user to LoginFragment2 by replacing the screen in the
 * fragment held by its ParkingNavigateClickListener.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class ReplaceFragmentClickListener implements CommonDialog.OnButtonClickListener {
    final ParkingNavigateClickListener outer;

    ReplaceFragmentClickListener(ParkingNavigateClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View arg0) {
        outer.host.replaceFragment(LoginFragment2.class);
    }
}
