/*
 * Handles a CommonDialog button click for the ParkingMapFragment it was created with; the click
 * itself takes no action.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class ConfirmDialogClickListener implements CommonDialog.OnButtonClickListener {
    final ParkingMapFragment outer;

    ConfirmDialogClickListener(ParkingMapFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
    }
}
