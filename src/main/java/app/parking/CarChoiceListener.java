/*
 * Takes the car the user picks in the ChooseCarDialog opened by CarListCallback4 and hands it to
 * ParkingInfoFragment.showDaiboSettingDialog.
 */
package app.parking;

import com.lorrato.pshare.model.CarList;
import com.lorrato.pshare.view.ChooseCarDialog;

class CarChoiceListener implements ChooseCarDialog.OnBtnListener {

    final CarListCallback4 owner;

    CarChoiceListener(CarListCallback4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(CarList carlist) {

        owner.owner.owner.showDaiboSettingDialog(carlist);
    }
}
