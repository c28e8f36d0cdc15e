/*
 * Handles the wallet payment request. On start it shows a loading dialog. On success it closes the
 * loading dialog, disables the pay button with the paid text, disables the coupon row, shows a
 * toast, opens the rating dialog and reports the order as paid. On failure it shows the server
 * message and cancels the order. Each of these steps runs only while the fragment is enabled.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.LoadingDialog;

class WalletPayCallback extends ApiCallback<String> {
    final WalletPasswordListener2 passwordListener;
    LoadingDialog loadingDialog;
    WalletPayCallback(WalletPasswordListener2 walletPasswordListener2) {
        this.passwordListener=walletPasswordListener2;
    }

    @Override
    public void onSuccess(String response) {
        handleWalletPaySuccess(response);
    }

    @Override
    public void onStart() {
        if (passwordListener.fragment.isEnable()) {
            loadingDialog=LoadingDialog.show(passwordListener.fragment.getActivity());
        }
    }

    public void handleWalletPaySuccess(String requestId) {
        if(passwordListener.fragment.isEnable()) {
            loadingDialog.dismiss();
            passwordListener.fragment.payButton.setEnabled(false);
            passwordListener.fragment.payButton.setText(R.string.yi_pay);
            passwordListener.fragment.couponLayout.setEnabled(false);
            passwordListener.fragment.showToast(R.string.payment_success);
            passwordListener.fragment.showCommentDialog();
            // Sent after the page has already switched to paid. OrderPaidCallback ignores the
            // answer, so the page stays locked whatever the server returns.
            Request.orderPaid(passwordListener.fragment.getActivity(), passwordListener.fragment.TAG, passwordListener.fragment.orderInfo.getOrderId(), passwordListener.fragment.orderType, new OrderPaidCallback(this));
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if(passwordListener.fragment.isEnable()) {
            loadingDialog.dismiss();
            passwordListener.fragment.showToast(strMsg);
            // A failed wallet payment cancels the whole order through
            // TemporaryPayFragment2.cancelOrder.
            passwordListener.fragment.cancelOrder();
        }
    }
}
