/*
 * Receives the latest-invoice reply started by InvoiceToggleListener and shows it in a
 * DetermineInvoiceDialog. It wires the dialog's pay and cancel buttons to InvoicePaymentListener
 * and InvoiceCancelListener, which reach the fragment back through this object's toggleListener. A
 * failure only shows the server message as a toast.
 */
package app.synorix;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Invoice;
import com.lorrato.pshare.view.DetermineInvoiceDialog;

class LatestInvoiceCallback extends ApiCallback {
   final InvoiceToggleListener toggleListener;
    LatestInvoiceCallback(InvoiceToggleListener monthlyPaymentFragment) {
        this.toggleListener=monthlyPaymentFragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Object result) {
        Invoice invoice = (Invoice) result;
        showInvoiceDialog(invoice);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        toggleListener.fragment.showToast( strMsg);
    }

    public void showInvoiceDialog(Invoice invoice) {
        DetermineInvoiceDialog determineInvoiceDialog = DetermineInvoiceDialog.create(toggleListener.fragment.getActivity());
        determineInvoiceDialog.showDialog(invoice);
        // Back presses and outside touches are blocked, so the user has to answer through the pay
        // or cancel buttons, whose listeners update the toggle and invoice id.
        determineInvoiceDialog.setCancelable(false);
        determineInvoiceDialog.setCanceledOnTouchOutside(false);
        determineInvoiceDialog.setPaymentOnClickListener(new InvoicePaymentListener(this));
        determineInvoiceDialog.setCancelOnClickListener(new InvoiceCancelListener(this));
    }
}
