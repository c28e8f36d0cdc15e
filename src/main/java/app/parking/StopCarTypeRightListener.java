/*
 * Handles the right button of the stop-car-type dialog: it logs the press and passes "2" to the
 * fragment's setDefaultScan, which skips the request when no lot is set.
 */
package app.parking;

import android.util.Log;
import android.view.View;

import com.lorrato.pshare.view.CompanyOrPersonDialog;

class StopCarTypeRightListener implements CompanyOrPersonDialog.OnButtonClickListener {
    final StopCarTypeClickListener clickHandler;

    StopCarTypeRightListener(StopCarTypeClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onClick(View v) {
        Log.v(clickHandler.fragment.TAG, "setRightListener");
        clickHandler.fragment.setDefaultScan("2");
    }
}
