/*
 * Handles the wallet payment reply for TemporaryPayFragment. onStart shows a loading dialog.
 * Success closes it, locks the pay button and coupon row, shows the success toast and dialog, then
 * reports the order as paid through WalletOrderPaidTask. Failure shows the server message and
 * cancels the order, as OrderPayListener does for SDK payments.
 */
package app.parking2;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.LoadingDialog;

class WalletPayTask extends ApiCallback<String> {
    LoadingDialog loadingDialog;
    final WalletPasswordListener listener;

    WalletPayTask(WalletPasswordListener listener){
        this.listener = listener;
    }

    @Override
    public void onStart() {
        // The dialog exists only if isEnable held at start; both later callbacks dismiss it under
        // the same check.
        if(listener.fragment.isEnable()) {
            loadingDialog = LoadingDialog.show(listener.fragment.getActivity());
        }
    }
    @Override
    public void onSuccess(String content) {
        onPaySuccess(content);
    }
    @Override
    public void onFailure(String errorNo, String strMsg) {
        if(listener.fragment.isEnable()) {
            loadingDialog.dismiss();
            listener.fragment.showToast(strMsg);
            listener.fragment.cancelOrder();
        }
    }
    public void onPaySuccess(String content){
        if(listener.fragment.isEnable()) {
            loadingDialog.dismiss();
            listener.fragment.payButton.setEnabled(false);
            listener.fragment.payButton.setText(R.string.yi_pay);
            listener.fragment.couponLayout.setEnabled(false);
            listener.fragment.showToast(R.string.payment_success);
            listener.fragment.showSuccessDialog();
            Request.orderPaid(listener.fragment.getActivity(), listener.fragment.TAG, listener.fragment.orderInfo.getOrderId(), "11", new WalletOrderPaidTask(this));
        }
    }
}
