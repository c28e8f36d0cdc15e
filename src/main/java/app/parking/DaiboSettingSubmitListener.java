/*
 * Takes the drop-off time, pick-up time and display text chosen in the valet settings dialog. It
 * closes that dialog and creates the valet order for the car given at construction.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.model.CarList;
import com.lorrato.pshare.view.DaiboSettingDialog;

class DaiboSettingSubmitListener implements DaiboSettingDialog.OnSubmitClickListener {
    final ParkingInfoFragment fragment;
    final DaiboSettingDialog daiboSettingDialog;
    final CarList carList;

    DaiboSettingSubmitListener(ParkingInfoFragment parkingInfoFragment, DaiboSettingDialog daiboSettingDialog, CarList carList) {
        this.fragment = parkingInfoFragment;
        this.daiboSettingDialog = daiboSettingDialog;
        this.carList = carList;
    }

    @Override
    public void onSubmit(String giveCar, String getCar, String resultTime) {
        daiboSettingDialog.dismiss();
        Log.e(fragment.TAG, "giveCarTime==" + giveCar);
        Log.e(fragment.TAG, "getCarTime==" + getCar);
        Log.e(fragment.TAG, "textTime==" + resultTime);
        // Quick type "0" is used here, and continuing from the busy dialog resends these same
        // values with "1".
        fragment.createDaiboOrder(giveCar, getCar, resultTime, "0", carList);
    }
}
