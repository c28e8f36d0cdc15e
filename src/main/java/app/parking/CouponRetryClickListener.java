/*
 * Handles the confirm button of the unusable-coupon dialog shown by PayRequestCallback. It pays
 * the given amount again without the coupon, using the method saved in that callback.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.CommonDialog;

import app.region.PayConfig;

class CouponRetryClickListener implements CommonDialog.OnButtonClickListener {
    final PayRequestCallback parentTask;
    final String amount;

    CouponRetryClickListener(PayRequestCallback parentTask, String amount) {
        this.parentTask = parentTask;
        this.amount = amount;
    }

    @Override
    public void onClick(View v) {
        if (parentTask.payMethodId == R.id.cb_alipay) {
            // Passes false as the last argument where PayRequestCallback's first attempt passes
            // true.
            parentTask.holder.fragment.startPayment(0, amount, PayConfig.alipayBackUrl10, false);
        } else if (parentTask.payMethodId == R.id.cb_wechatpay) {
            // The decimal amount becomes whole hundredths: "0.29" times 100 is 28.999999999999996
            // as a double, so rounding gives 29 where a plain cast would give 28.
            int validAmount = (int) Math.round(Double.parseDouble(amount) * 100);
            parentTask.holder.fragment.startPayment(1, validAmount + "", PayConfig.wechatBackUrl10, false);
        } else {
            // 余额支付
            parentTask.holder.fragment.thridPay(amount);
        }
    }
}
