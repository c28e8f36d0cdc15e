/*
 * Handles the detailed-lot request from initViews. A loading dialog covers the call. On success
 * the result is stored in the fragment's parkingNew, and refreshParkingDetail redraws prices,
 * collection state and the valet button. A failure only shows the message and leaves parkingNew
 * null. All steps are skipped while the fragment is disabled.
 */
package app.parking;

import com.lorrato.pshare.model.ParkingNew;
import com.lorrato.pshare.view.LoadingDialog;

import com.lorrato.pshare.api.task.ApiCallback;

class ParkingInfoLoadCallback extends ApiCallback {
    LoadingDialog loadingDialog;
    final ParkingInfoFragment fragment;

    ParkingInfoLoadCallback(ParkingInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        handleParkingLoaded((ParkingNew) object);
    }

    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            loadingDialog = LoadingDialog.show(fragment.getActivity());
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            fragment.showToast(strMsg);
        }
    }

    public void handleParkingLoaded(ParkingNew returnObj) {
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            fragment.parkingNew = returnObj;
            fragment.refreshParkingDetail();

        }
    }
}
