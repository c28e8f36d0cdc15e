/*
 * Callback for the wallet payment request. onStart shows a loading dialog; success dismisses it,
 * redraws the fragment and asks the server for the paid order through PaidOrderTask, and failure
 * toasts the message and cancels the order.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.LoadingDialog;

class WalletPayCallback2 extends ApiCallback {
    final WalletPasswordListener3 walletListener;
    LoadingDialog loadingDialog;

    WalletPayCallback2(WalletPasswordListener3 listener) {
        this.walletListener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        onWalletPaid((String) result);
    }

    @Override
    public void onStart() {
        if (this.walletListener.fragment.isEnable()) this.loadingDialog = LoadingDialog.show(this.walletListener.fragment.getActivity());
    }

    public void onWalletPaid(String result) {
        if (this.walletListener.fragment.isEnable()) {
            this.loadingDialog.dismiss();
            this.walletListener.fragment.updateView();
            // The same paid-order request PayResultListener2 sends, with order id, order type
            // "10", appointment date and package id.
            Request.paidOrder2(this.walletListener.fragment.getActivity(), this.walletListener.fragment.TAG,
                    this.walletListener.fragment.orderInfo.getOrderId(), "10", this.walletListener.fragment.appointmentDate,
                    this.walletListener.fragment.packageId, new PaidOrderTask(this));
        }
    }

    @Override
    public void onFailure(String code, String message) {
        if (this.walletListener.fragment.isEnable()) {
            this.loadingDialog.dismiss();
            this.walletListener.fragment.showToast(message);
            // A failed wallet payment cancels the order, as a failed Alipay or WeChat Pay payment
            // does in PayResultListener2.
            this.walletListener.fragment.cancelOrder();
        }
    }

}
