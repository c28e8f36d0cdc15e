/*
 * Server callback for the rental offers: it shows a loading dialog at start, and on success stores
 * a non-null reply in the host's rentals before redrawing, so later view rebuilds can reuse it.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.ThreeCarRental;
import com.lorrato.pshare.view.LoadingDialog;

class RentalCallback extends ApiCallback {
    LoadingDialog dialog;
    final CarRentalFragment host;

    RentalCallback(CarRentalFragment fragment) {
        host = fragment;
    }

    @Override
    public void onSuccess(Object arg0) {
        onRentalLoaded((ThreeCarRental) arg0);
    }

    @Override
    public void onStart() {
        if (host.isEnable()) {
            dialog = LoadingDialog.create(host.getActivity());
            dialog.show();
        }
    }

    public void onRentalLoaded(ThreeCarRental rental) {
        if (host.isEnable()) {
            dialog.dismiss();
            if (rental != null) {
                // Stored before updateRentalViews because that method reads host.rentals; a null
                // reply leaves earlier offers and views in place.
                host.rentals = rental;
                host.updateRentalViews();
            }
        }
    }

    @Override
    public void onFailure(String errorNo, String msg) {
        if (host.isEnable()) {
            dialog.dismiss();
            // Failure only logs, so the screen keeps its layout defaults or earlier offers.
            Log.e(host.TAG, "onFailure:" + msg);
        }
    }
}
