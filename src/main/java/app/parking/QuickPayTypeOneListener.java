/*
 * Forwards the points choice and payment password entered in the dialog to
 * QuickPayFragment.quickPay, together with the stored quick id, quick type and customer password,
 * tagged with "1". It does nothing while quickPayInfo is null.
 */
package app.parking;

import com.lorrato.pshare.view.BindingPhoneDialog;

class QuickPayTypeOneListener implements BindingPhoneDialog.Payment {
    final QuickPayFragment fragment;

    QuickPayTypeOneListener(QuickPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String usePoint, String paymentPassword) {
        if (fragment.quickPayInfo != null) {
            fragment.quickPay(fragment.quickPayInfo.getQuickId(), fragment.quickPayInfo.getQuickType(), usePoint, fragment.quickPayInfo.getCustomer_password(), paymentPassword, "1");
        }
    }

}
