package app.refuel;

import android.util.Log;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CommonDialog;

import mobi.brisatia.mobile.sdk.pay.OnPayResultListener;

/**
 * Receives the payment outcome from PayManager. On success it disables the pay button, marks it
 * finished and reports the order as paid through OrderPaidTask. Failure and cancel only show a
 * toast, and onUninstalled shows a dialog with the given message.
 */
class PayResultListener implements OnPayResultListener {
    final OilPaymentFragment fragment;

    PayResultListener(OilPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String channelId, String message) {
        // Once the button is disabled, further clicks can no longer reach startPay for this order.
        fragment.payButton.setEnabled(false);
        fragment.payButton.setText(R.string.button_payfinish);
        fragment.showToast(R.string.payment_success);
        Log.e(fragment.TAG, "====第三方支付回调");

        //回调服务器接口
        Request.orderPaid(fragment.getActivity(), fragment.TAG, fragment.card.getOrderId(), "15", new OrderPaidTask(this));


    }

    @Override
    public void onFailuire(String channelId, String message) {
        // Unlike onSuccess, failure and cancel touch the UI only while the fragment is enabled.
        if (fragment.isEnable()) {
            // 支付失败
            fragment.showToast(message);
        }
    }

    @Override
    public void onCancel(String channelId, String message) {
        if (fragment.isEnable()) {
            // 支付取消
            fragment.showToast(R.string.payment_cancel);
        }
    }

    @Override
    public void onUninstalled(String message) {
        // The dialog has a single confirm button with no listener attached.
        CommonDialog builder = CommonDialog.creatDialog(fragment.getActivity());
        builder.setTitle(R.string.dialog_expire_title);
        builder.setMessage(message);
        builder.setCenterButtonInfo(fragment.getString(R.string.confirm), null);
        builder.show();
    }
}
