/*
 * When a car is picked in the choose-car dialog, stores its car number on the owning fragment's
 * order and shows it in the number text view, reading it back from the order so the two agree.
 */
package app.parking;

import com.lorrato.pshare.model.CarList;
import com.lorrato.pshare.view.ChooseCarDialog;

class CarSelectListener2 implements ChooseCarDialog.OnBtnListener {
    final CarChooseFragment parent;

    CarSelectListener2(CarChooseFragment parent) {
        this.parent = parent;
    }

    public void onClick(CarList carinfo) {
        parent.owner.orderInfo.setCar_number(carinfo.getCar_number());
        parent.owner.carNumberText.setText(parent.owner.orderInfo.getCar_number());
    }
}
