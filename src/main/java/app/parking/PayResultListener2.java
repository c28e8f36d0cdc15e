/*
 * Receives the outcome of the payment that payByType starts through PayManager. Success asks the
 * server for the paid order with OrderRefreshTask; failure and cancel show a message and cancel
 * the order; an uninstalled result cancels the order and shows the returned code in a dialog.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CommonDialog;

import mobi.brisatia.mobile.sdk.pay.OnPayResultListener;

class PayResultListener2 implements OnPayResultListener {
    final TemporaryPayFragment3 fragment;

    PayResultListener2(TemporaryPayFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String resultStatus, String err) {
        // orderInfo must still be set here, as its order id goes with the request together with
        // the appointment date and package id from the fragment's arguments.
        Request.paidOrder2(this.fragment.getActivity(), this.fragment.TAG, this.fragment.orderInfo.getOrderId(), "10", this.fragment.appointmentDate, this.fragment.packageId, new OrderRefreshTask(this));
    }

    @Override
    public void onFailuire(String code, String message) {
        if (this.fragment.isEnable()) {
            this.fragment.showToast(message);
            this.fragment.cancelOrder();
        }
    }

    @Override
    public void onCancel(String code, String message) {
        if (this.fragment.isEnable()) {
            this.fragment.showToast(R.string.payment_cancel);
            this.fragment.cancelOrder();
        }
    }

    @Override
    public void onUninstalled(String code) {
        this.fragment.cancelOrder();
        CommonDialog dialog = CommonDialog.creatDialog(fragment.getActivity());
        dialog.setTitle(R.string.dialog_expire_title);
        dialog.setMessage(code);
        dialog.setCenterButtonInfo(fragment.getString(R.string.confirm), null);
        dialog.show();
    }

}
