/*
 * Passes the phone and code entered in the binding dialog, together with the customer's quick id,
 * quick type and password, to QuickPaymentFragment.registerByOther. Nothing is sent when no
 * customer info was loaded.
 */
package app.parking;

import com.lorrato.pshare.view.BindingPhoneDialog;

class PhonePaymentListener implements BindingPhoneDialog.Payment {
    final QuickPaymentFragment fragment;

    PhonePaymentListener(QuickPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String phone, String code) {
        if(fragment.customerInfo != null){
            fragment.registerByOther(fragment.customerInfo.getQuickId(), fragment.customerInfo.getQuickType(),phone,fragment.customerInfo.getCustomer_password(),code);

        }
    }
}
