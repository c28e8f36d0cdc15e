/*
 * Receives the car picked in the ChooseCarDialog opened by ParkingCarListCallback. It opens
 * AppointmentParkingFragment with that car and the callback's parking, the same bundle keys the
 * single-car path builds.
 */
package app.parking;

import android.os.Bundle;

import com.lorrato.pshare.model.CarList;
import com.lorrato.pshare.view.ChooseCarDialog;

class ParkingCarChoiceListener implements ChooseCarDialog.OnBtnListener {

    final ParkingCarListCallback owner;

    ParkingCarChoiceListener(ParkingCarListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(CarList carlist) {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("carlist", carlist);
        mBundle.putParcelable("parking", owner.parking);
        owner.owner.replaceFragment(AppointmentParkingFragment.class, mBundle);
    }
}
