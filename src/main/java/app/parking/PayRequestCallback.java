/*
 * Follows the order-submit request started by PayButtonClickListener, then starts payment by the
 * method whose checkbox id is payMethodId. onStart shows a loading dialog that success and failure
 * both dismiss. A failure with code "3" drops the coupon and asks whether to pay the full amount;
 * CouponRetryClickListener reads payMethodId and holder back from this object to do so.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.LoadingDialog;

import app.region.PayConfig;

/**
 * 订单提交回调
 */
class PayRequestCallback extends ApiCallback {
    LoadingDialog loadingDialog = null;
    final PayButtonClickListener holder;
    /**
     * A view id: R.id.cb_alipay, R.id.cb_wechatpay, or any other id, which means balance payment.
     */
    final int payMethodId;
    final String amount;

    PayRequestCallback(PayButtonClickListener holder, int payMethodId, String amount) {
        this.holder = holder;
        this.payMethodId = payMethodId;
        this.amount = amount;
    }

    @Override
    public void onSuccess(Object response) {
        startPayment((String) response);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        Log.e(holder.fragment.TAG, "code =" + errorNo);
        if (holder.fragment.isEnable()) {
            loadingDialog.dismiss();
            // Code "3" is treated as an unusable coupon; any other code only shows a generic error
            // toast.
            if (errorNo.equals("3")) {
                holder.fragment.orderInfo.setAmountDiscount("0");
                holder.fragment.orderInfo.setAmountPaid(holder.fragment.orderInfo.getAmountPayable());
                // The retry uses the full payable amount, not the discounted amount held in this
                // callback.
                final String finalAmount = holder.fragment.orderInfo.getAmountPaid();
                holder.fragment.bindOrderAmounts();
                holder.fragment.selectedCoupon = null;
                // 优惠券不可用是否继续弹框
                CommonDialog dialog = CommonDialog.creatDialog(holder.fragment.getActivity());
                dialog.setMessage(R.string.coupon_invailed_continue_pay);
                dialog.setCancelable(false);
                dialog.show();
                dialog.setLeftButtonInfo(holder.fragment.getActivity().getString(R.string.cancel), null);
                dialog.setRightButtonInfo(holder.fragment.getActivity().getString(R.string.confirm), new CouponRetryClickListener(this, finalAmount));
            } else {
                holder.fragment.showToast(R.string.not_understand_error);
            }
        }
    }

    public void startPayment(String orderNo) {
        if (holder.fragment.isEnable()) {
            loadingDialog.dismiss();
            if (payMethodId == R.id.cb_alipay) {
                // 支付宝支付
                holder.fragment.startPayment(0, amount, PayConfig.alipayBackUrl10, true);
            } else if (payMethodId == R.id.cb_wechatpay) {
                // 微信支付
                int validAmount = (int) Math.round(Double.parseDouble(amount) * 100);
                // This path needs whole hundredths: "12.5" becomes 1250.0, then "1250".
                holder.fragment.startPayment(1, validAmount + "", PayConfig.wechatBackUrl10, true);
            } else {
                // 余额支付
                holder.fragment.thridPay(amount);
            }
        }
    }

    @Override
    public void onStart() {
        if (holder.fragment.isEnable()) {
            loadingDialog = LoadingDialog.create(holder.fragment.getActivity());
            loadingDialog.show();
        }
    }
}
