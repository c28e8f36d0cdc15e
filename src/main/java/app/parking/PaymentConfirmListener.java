/*
 * Takes the phone number and verification code entered in BindingPhoneDialog and registers the
 * customer through the host of a ParkingNavigateClickListener, reusing the stored quick-login id,
 * type and password.
 */
package app.parking;

import com.lorrato.pshare.view.BindingPhoneDialog;

class PaymentConfirmListener implements BindingPhoneDialog.Payment {
    final ParkingNavigateClickListener outer;

    PaymentConfirmListener(ParkingNavigateClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(String phone, String verifyNum) {
        // Without stored customer info the entry is dropped and nothing is sent.
        if (outer.host.customerInfo != null) {
            //客户注册
            outer.host.registerByOther(outer.host.customerInfo.getQuickId(), outer.host.customerInfo.getQuickType(), phone,
                    outer.host.customerInfo.getCustomer_password(), verifyNum);
        }
    }
}
