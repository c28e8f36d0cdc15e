/*
 * Ties the payment button to the agreement checkbox: checking enables it and unchecking disables
 * it, but only while nothing is paid and parkingInfo's allow is "1"; otherwise the checkbox leaves
 * the button unchanged.
 */
package app.synorix;

import android.widget.CompoundButton;

import com.lorrato.pshare.MobileApplication;

class PayButtonCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MonthlyPaymentFragment fragment;

    PayButtonCheckListener(MonthlyPaymentFragment monthlyPaymentFragment) {
        this.fragment=monthlyPaymentFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!MobileApplication.appState.isPaid() && fragment.parkingInfo.getAllow().equals("1")) {
            if (isChecked) {
                fragment.paymentButton.setEnabled(true);
            } else {
                fragment.paymentButton.setEnabled(false);
            }
        }
    }
}
