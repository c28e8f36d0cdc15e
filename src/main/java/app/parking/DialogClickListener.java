/*
 * A CommonDialog button listener for the map fragment whose onClick body is empty, so a click runs
 * no code here.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class DialogClickListener implements CommonDialog.OnButtonClickListener {
    final ParkingMapFragment host;

    DialogClickListener(ParkingMapFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
    }
}
