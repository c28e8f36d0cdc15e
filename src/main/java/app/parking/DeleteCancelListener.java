/*
 * Cancel handler for the delete dialog; it does nothing, so the car list stays unchanged.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class DeleteCancelListener implements CommonDialog.OnButtonClickListener {
    final CarListFragment host;

    DeleteCancelListener(CarListFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
