/*
 * Handles a pick in the ChooseCarDialog that CarListCallback3 opens. It opens
 * AppointmentParkingFragment2 with the chosen car and that callback's parking, using the same
 * bundle keys as the single-car path.
 */
package app.parking;

import android.os.Bundle;

import com.lorrato.pshare.model.CarList;
import com.lorrato.pshare.view.ChooseCarDialog;

class CarSelectListener implements ChooseCarDialog.OnBtnListener {
    final CarListCallback3 callback;

    CarSelectListener(CarListCallback3 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(CarList carList) {
        Bundle param = new Bundle();
        param.putParcelable("carlist", carList);
        param.putParcelable("parking", callback.parking);
        callback.host.replaceFragment(AppointmentParkingFragment2.class, param);
    }
}
