/*
 * Handles the pay button of the invoice dialog by posting the entered title, tax address and tax
 * payer to the server, along with the fragment's customer id and car number. The reply goes to
 * PostInvoiceCallback, which stores the returned invoice id on the fragment for the later payment
 * step.
 */
package app.synorix;

import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.DetermineInvoiceDialog;

import mobi.brisatia.mobile.logging.Log;

class InvoicePaymentListener implements DetermineInvoiceDialog.PaymentOnClickListener {
  final  LatestInvoiceCallback invoiceCallback;
    InvoicePaymentListener(LatestInvoiceCallback monthlyPaymentFragment) {
        this.invoiceCallback=monthlyPaymentFragment;
    }

    @Override
    public void paymentOnClick(String title, String taxAdd, String taxPayer) {
        Log.e(invoiceCallback.toggleListener.fragment.TAG, "setOnCheckedChangeListener:" + title + "===" + taxAdd + "==" + taxPayer);
        Log.e(invoiceCallback.toggleListener.fragment.TAG, "=====getCarNumber:" + invoiceCallback.toggleListener.fragment.parkingInfo.getCarNumber());
        Log.e(invoiceCallback.toggleListener.fragment.TAG, "======getCustomer_Id:" + invoiceCallback.toggleListener.fragment.customerInfo.getCustomer_Id());
        // Reads customerInfo and parkingInfo from the fragment, so both must be set by the time
        // the dialog button is pressed.
        Request.postInvoiceInfo(invoiceCallback.toggleListener.fragment.getActivity(), invoiceCallback.toggleListener.fragment.TAG, invoiceCallback.toggleListener.fragment.customerInfo.getCustomer_Id(),
                title, taxAdd, taxPayer, invoiceCallback.toggleListener.fragment.parkingInfo.getCarNumber(), new PostInvoiceCallback(this));
    }
}
