/*
 * Reacts to the pay SDK's result for TemporaryPayFragment2. Success locks the pay button and
 * coupon area, shows a success toast, calls showCommentDialog and reports the payment to the
 * server. Failure and cancel show a message and cancel the order while the fragment is enabled. A
 * missing payment app cancels the order and shows a dialog whose message is the pay type.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CommonDialog;

import mobi.brisatia.mobile.sdk.pay.OnPayResultListener;

class PayCallback2 implements OnPayResultListener {
    final TemporaryPayFragment2 fragment;

    PayCallback2(TemporaryPayFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String payType, String result) {
        fragment.payButton.setEnabled(false);
        fragment.couponLayout.setEnabled(false);
        fragment.payButton.setText(R.string.yi_pay);
        fragment.showToast(R.string.payment_success);
        fragment.showCommentDialog();
        // The server's reply goes to OrderPaidCallback2, whose handlers do nothing.
        Request.orderPaid(fragment.getActivity(), fragment.TAG, fragment.orderInfo.getOrderId(), fragment.orderType, new OrderPaidCallback2(this));
    }

    @Override
    public void onFailuire(String payType, String msg) {
        if (fragment.isEnable()) {
            fragment.showToast(msg);
            fragment.cancelOrder();
        }
    }

    @Override
    public void onCancel(String payType, String msg) {
        if (fragment.isEnable()) {
            fragment.showToast(R.string.payment_cancel);
            fragment.cancelOrder();
        }
    }

    @Override
    public void onUninstalled(String payType) {
        fragment.cancelOrder();
        final CommonDialog dialog = CommonDialog.creatDialog(fragment.getActivity());
        dialog.setTitle(R.string.dialog_expire_title);
        dialog.setMessage(payType);
        dialog.setCenterButtonInfo(fragment.getString(R.string.confirm), null);
        dialog.show();
    }
}
