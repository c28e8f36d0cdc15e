/*
 * Handles the valet-availability request sent by updateDaiboButton, and does nothing while the
 * fragment is disabled. A loading dialog covers the call. On success the result is cached in the
 * fragment's daiboInfo, and refreshDaiboState enables or disables the valet button. On failure it
 * only shows the message.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.model.DaiboInfo;
import com.lorrato.pshare.view.LoadingDialog;

import com.lorrato.pshare.api.task.ApiCallback;

class DaiboInfoCallback extends ApiCallback {
    LoadingDialog loadingDialog;
    final ParkingInfoFragment fragment;

    DaiboInfoCallback(ParkingInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        handleDaiboInfo((DaiboInfo) object);
    }

    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            loadingDialog = LoadingDialog.show(fragment.getActivity());
        }
    }

    public void handleDaiboInfo(DaiboInfo returnObj) {
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            fragment.daiboInfo = returnObj;
            Log.e(fragment.TAG, "daiboCanUse s =" + returnObj.toString());
            fragment.refreshDaiboState();
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {

        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            fragment.showToast(strMsg);
        }
    }
}
