/*
 * Handles the left button of the stop-car-type dialog: it logs the press and passes "1" to the
 * fragment's setDefaultScan, which skips the request when no lot is set.
 */
package app.parking;

import android.util.Log;
import android.view.View;

import com.lorrato.pshare.view.CompanyOrPersonDialog;

class StopCarTypeLeftListener implements CompanyOrPersonDialog.OnButtonClickListener {
    final StopCarTypeClickListener clickHandler;

    StopCarTypeLeftListener(StopCarTypeClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onClick(View v) {
        Log.v(clickHandler.fragment.TAG, "setLeftListener");
        clickHandler.fragment.setDefaultScan("1");
    }
}
