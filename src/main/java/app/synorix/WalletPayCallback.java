/*
 * Handles the wallet payment reply. onStart shows a loading dialog that both outcomes dismiss
 * while the fragment is enabled. A failure shows the message and cancels the order. A success
 * follows PayResultListener's success path: it locks the pay button and coupon row, lowers the
 * red-dot count, sets the app-wide paid flag and tells the server through OrderPaidCallback.
 */
package app.synorix;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.LoadingDialog;

class WalletPayCallback extends ApiCallback {

    LoadingDialog loadingDialog;
    final WalletPasswordListener owner;
    WalletPayCallback(WalletPasswordListener i){
        owner = i;
    }
    @Override
    public void onSuccess(Object o) {
        handleWalletPaySuccess((String)o);
    }

    @Override
    public void onStart() {
        if (owner.fragment.isEnable()) {
            loadingDialog = LoadingDialog.show(owner.fragment.getActivity());
        }
    }

    @Override
    public void onFailure(String errorCode, String message) {
        if (owner.fragment.isEnable()) {
            loadingDialog.dismiss();
            owner.fragment.showToast(message);
            owner.fragment.cancelOrder();
        }
    }

    public void handleWalletPaySuccess(String orderId) {
        if (owner.fragment.isEnable()) {
            loadingDialog.dismiss();
            owner.fragment.payButton.setEnabled(false);// 用钱包全额支付、按钮不可点击
            owner.fragment.payButton.setText(R.string.yi_pay);
            owner.fragment.couponLayout.setEnabled(false);
            owner.fragment.showToast(R.string.payment_success);
            owner.fragment.decreaseRedCount();// 减红点
            // 付款成功，改标志位
            MobileApplication.payState.setPaid(true);
            // Sent only after the local state is marked paid; OrderPaidCallback ignores the reply,
            // so a failed notice still leaves the screen showing paid.
            Request.orderPaid(owner.fragment.getActivity(), owner.fragment.TAG, owner.fragment.orderInfo.getOrderId(),
                    owner.fragment.orderType, new OrderPaidCallback(this));
        }
    }

}
