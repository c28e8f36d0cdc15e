/*
 * Runs when the invoice dialog is cancelled: it turns the fragment's invoice toggle back off and
 * clears its invoice id. It reaches the fragment through the callback and toggle listener chain.
 */
package app.synorix;

import com.lorrato.pshare.view.DetermineInvoiceDialog;

import mobi.brisatia.mobile.logging.Log;

class InvoiceCancelListener implements DetermineInvoiceDialog.CancelOnClickListener {
  final  LatestInvoiceCallback invoiceCallback;
    InvoiceCancelListener(LatestInvoiceCallback monthlyPaymentFragment) {
        this.invoiceCallback=monthlyPaymentFragment;
    }

    @Override
    public void cancelOnClick() {
        // If this changes the toggle's state, it also fires InvoiceToggleListener's unchecked
        // branch.
        invoiceCallback.toggleListener.fragment.invoiceToggle.setChecked(false);
        invoiceCallback.toggleListener.fragment.invoiceId = null;
        Log.e(invoiceCallback.toggleListener.fragment.TAG, "=====222222222false");
    }
}
