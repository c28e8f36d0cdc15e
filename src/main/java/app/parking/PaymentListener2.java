/*
 * Submit handler of the phone binding dialog. It passes the entered code and mobile to
 * registerByOther, together with the session customer's quick id, quick type and password and the
 * car type and date kept from the model dialog.
 */
package app.parking;

import com.lorrato.pshare.view.BindingPhoneDialog;

class PaymentListener2 implements BindingPhoneDialog.Payment {
    final ModelsConfirmListener confirmListener;
    final String carType;
    final String reserveDate;

    PaymentListener2(ModelsConfirmListener confirmListener, String carType, String reserveDate) {
        this.confirmListener = confirmListener;
        this.carType = carType;
        this.reserveDate = reserveDate;
    }

    @Override
    public void onClick(String code, String mobile) {
        // With no customer, the submit does nothing.
        if (confirmListener.owner.customer != null) {
            confirmListener.owner.registerByOther(confirmListener.owner.customer.getQuickId(), confirmListener.owner.customer.getQuickType(), code,
                    confirmListener.owner.customer.getCustomer_password(), mobile, carType, reserveDate);
        }
    }
}
