/*
 * Turns the phone-binding dialog's confirm into a car registration. The quick-login id, type and
 * password come from the fragment's customer record, and the mobile and code come from the dialog.
 * Nothing happens when that record is null.
 */
package app.parking2;

import com.lorrato.pshare.model.TemporaryCarInfo;
import com.lorrato.pshare.view.BindingPhoneDialog;

class QuickPayCallback implements BindingPhoneDialog.Payment {

    final TempCarClickListener owner;
    final TemporaryCarInfo carInfo;

    QuickPayCallback(TempCarClickListener owner, TemporaryCarInfo carInfo) {
        this.owner = owner;
        this.carInfo = carInfo;
    }

    @Override
    public void onClick(String mobile, String code) {
        if (owner.task.fragment.customerInfo != null) {
            owner.task.fragment.registerCar(
                    owner.task.fragment.customerInfo.getQuickId(),
                    owner.task.fragment.customerInfo.getQuickType(),
                    mobile,
                    owner.task.fragment.customerInfo.getCustomer_password(),
                    code, carInfo);
        }
    }
}
