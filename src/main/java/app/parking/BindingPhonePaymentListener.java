/*
 * Takes the phone number and code from the binding-phone dialog and, when the fragment has a
 * customer, passes them to registerByOther with that customer's stored quick id, quick type and
 * password.
 */
package app.parking;

import com.lorrato.pshare.view.BindingPhoneDialog;

class BindingPhonePaymentListener implements BindingPhoneDialog.Payment {
    final ParkingInfoFragment fragment;

    BindingPhonePaymentListener(ParkingInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String payMobile, String bindingCode) {

        if (fragment.customerInfo != null) {
            fragment.registerByOther(fragment.customerInfo.getQuickId(), fragment.customerInfo.getQuickType(), payMobile, fragment.customerInfo.getCustomer_password(), bindingCode);
        }
    }
}
