/*
 * Receives the car picked in the multi-car chooser and continues the wash booking with it.
 */
package app.parking;

import com.lorrato.pshare.model.CarList;
import com.lorrato.pshare.view.ChooseCarDialog;

class CarChooseListener implements ChooseCarDialog.OnBtnListener {
    final CarListCallback5 owner;

    CarChooseListener(CarListCallback5 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(CarList carList) {
        //确定按钮
        owner.owner.carNumber = carList.getCar_number();
        // carNumber is stored first because showModelsDialog reads it.
        owner.owner.showModelsDialog();
    }
}
