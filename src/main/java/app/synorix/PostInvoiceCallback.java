/*
 * Handles the reply to the invoice details posted by InvoicePaymentListener. On success the
 * returned string becomes the fragment's invoiceId, which pay() passes on. On failure the server
 * message is shown as a toast.
 */
package app.synorix;

import android.text.TextUtils;

import com.lorrato.pshare.api.task.ApiCallback;

import mobi.brisatia.mobile.logging.Log;

class PostInvoiceCallback extends ApiCallback {
     final InvoicePaymentListener paymentListener;

    PostInvoiceCallback(InvoicePaymentListener invoicePaymentListener) {
        this.paymentListener=invoicePaymentListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Object result) {
        String invoiceId = (String) result;
        saveInvoiceId(invoiceId);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        paymentListener.invoiceCallback.toggleListener.fragment.showToast( strMsg);
    }

    public void saveInvoiceId(String t) {
        Log.e(paymentListener.invoiceCallback.toggleListener.fragment.TAG, "postInvoiceInfo==onSuccess:成功" + t);
        // A null or empty reply leaves any earlier invoiceId in place.
        if (!TextUtils.isEmpty(t)) {
            paymentListener.invoiceCallback.toggleListener.fragment.invoiceId = t;
        }
    }
}
