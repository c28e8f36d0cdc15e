/*
 * Loads the weekly parking data for AppointmentParkingFragment2 behind a loading dialog. It stores
 * the data and its day list in weekParkingInfos, then calls bindWeekParking to show it.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.WeekParking;
import com.lorrato.pshare.view.LoadingDialog;

class WeekParkingCallback extends ApiCallback {
    LoadingDialog loadingDialog = null;
    final AppointmentParkingFragment2 fragment;

    WeekParkingCallback(AppointmentParkingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        applyWeekParking((WeekParking) response);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        // Once isEnable() is false, the reply is ignored, including the dialog.
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            fragment.showToast(strMsg);
        }
    }

    public void applyWeekParking(WeekParking response) {
        Log.e(fragment.logTag, "==" + response);
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            // A null reply only closes the dialog and leaves the earlier data in place.
            if (response != null) {
                fragment.weekParking = response;
                fragment.weekParkingInfos = fragment.weekParking.getWeek();
                fragment.bindWeekParking();
            }
        }
    }

    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            loadingDialog = LoadingDialog.show(fragment.getActivity());
        }
    }
}
