/*
 * Reacts to the payment SDK's result for TemporaryPayFragment4. On success it locks the pay button
 * and coupon area and reports the order as paid through Request.orderPaid. Failure, cancel and a
 * missing payment app all cancel the order.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CommonDialog;

import mobi.brisatia.mobile.sdk.pay.OnPayResultListener;

class PaymentResultListener2 implements OnPayResultListener {
    final TemporaryPayFragment4 fragment;

    PaymentResultListener2(TemporaryPayFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String out_trade_no, String response) {
        // Disabling both widgets stops a second payment or a coupon change after success.
        fragment.payButton.setEnabled(false);
        fragment.payButton.setText(R.string.payment_success);
        fragment.couponLayout.setEnabled(false);
        fragment.showToast(R.string.payment_success);
        Request.orderPaid(fragment.getActivity(), fragment.TAG, fragment.orderInfo.getOrderId(), "17", new OrderPaidCallback5(this));

    }

    @Override
    public void onFailuire(final String code, String message) {
        // Failure and cancel only act while isEnable() is true, showing the SDK message before
        // cancelling.
        if (fragment.isEnable()) {
            fragment.showToast(message);
            fragment.cancelOrder();
        }
    }

    @Override
    public void onCancel(String out_trade_no, String message) {
        if (fragment.isEnable()) {
            fragment.showToast(message);
            fragment.cancelOrder();
        }
    }

    @Override
    public void onUninstalled(String message) {
        // Unlike the failure and cancel paths, this does not check isEnable() first.
        fragment.cancelOrder();
        CommonDialog dialog = CommonDialog.creatDialog(fragment.getActivity());
        dialog.setTitle(R.string.dialog_expire_title);
        dialog.setMessage(message);
        dialog.setCenterButtonInfo(fragment.getString(R.string.confirm), null);
        dialog.show();
    }
}
