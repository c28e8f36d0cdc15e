/*
 * Reacts to the fragment's invoice toggle. Turning it on asks the server for the customer's latest
 * invoice details for this parking, and that reply opens the invoice dialog. Turning it off drops
 * any saved invoice id.
 */
package app.synorix;

import android.widget.CompoundButton;

import com.lorrato.pshare.model.Request;

import mobi.brisatia.mobile.logging.Log;

class InvoiceToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MonthlyPaymentFragment fragment;
    InvoiceToggleListener(MonthlyPaymentFragment monthlyPaymentFragment) {
        this.fragment=monthlyPaymentFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Log.e(fragment.TAG, "===========111111111111111111true");
            Request.getLatestInvoiceInfo(fragment.getActivity(), fragment.TAG,fragment. customerInfo.getCustomer_Id(), fragment.parkingInfo.getParkingId(),
                    new LatestInvoiceCallback(this));
        } else {
            // This branch runs however the toggle is unchecked: by the user, by the dialog's
            // cancel button or by pay().
            fragment.invoiceId = null;
            Log.e(fragment.TAG, "=====33333333333false");
        }
    }
}
