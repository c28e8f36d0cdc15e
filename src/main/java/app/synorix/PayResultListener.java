/*
 * Receives the pay SDK's outcome for TemporaryPayFragment. A success locks the pay button and
 * coupon row, marks the button as paid and lowers the red-dot count. It also sets the app-wide
 * paid flag and notifies the server through Request.orderPaid, using a callback whose hooks are
 * empty. Failure and cancel show a message and cancel the order only while the fragment is
 * enabled, and onUninstalled cancels and shows the SDK's message in a dialog.
 */
package app.synorix;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CommonDialog;

import mobi.brisatia.mobile.sdk.pay.OnPayResultListener;

class PayResultListener implements OnPayResultListener{


    final TemporaryPayFragment fragment;
    PayResultListener(TemporaryPayFragment i){
        fragment = i;
    }
    @Override
    public void onSuccess(String orderId, String amount) {
        fragment.payButton.setEnabled(false);// 付款成功、按钮不可点击
        fragment.couponLayout.setEnabled(false);
        fragment.payButton.setText(R.string.yi_pay);
        fragment.showToast(R.string.payment_success);
        // 付款成功，改标志位
        fragment.decreaseRedCount();// 减红点
        MobileApplication.payState.setPaid(true);

        Request.orderPaid(fragment.getActivity(), fragment.TAG, fragment.orderInfo.getOrderId(), fragment.orderType,new NoopPaidCallback(this));// 想服务器发送订单支付成功的通知
    }

    @Override
    public void onFailuire(String orderNo, String errorMag) {
        if (fragment.isEnable()) {
            fragment.showToast(errorMag);
            fragment.cancelOrder();
        }
    }

    @Override
    public void onCancel(String orderNo, String cancelMsg) {
        if (fragment.isEnable()) {
            fragment.showToast(R.string.payment_cancel);
            fragment.cancelOrder();
        }
    }

    @Override
    public void onUninstalled(String failureMessage) {
        // Unlike failure and cancel, this outcome does not check isEnable before it cancels the
        // order and shows the dialog.
        fragment.cancelOrder();
        CommonDialog commonDialog = CommonDialog.creatDialog(fragment.getActivity());
        commonDialog.setTitle(R.string.dialog_expire_title);
        commonDialog.setMessage(failureMessage);
        commonDialog.setCenterButtonInfo(fragment.getString(R.string.confirm), null);
        commonDialog.show();
    }

}
