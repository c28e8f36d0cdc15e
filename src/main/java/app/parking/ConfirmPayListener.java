/*
 * Right button of the invalid-coupon dialog: pays the coupon-free total computed in
 * CheckCouponCallback.onFailure by the chosen method, using the same routing as a valid check but
 * passing false as pay's last argument.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.CommonDialog;

/**
 * 确认支付按钮点击监听器
 * 继续使用不带优惠的支付
 */
class ConfirmPayListener implements CommonDialog.OnButtonClickListener {
    private final CheckCouponCallback outer;
    private final String total;

    ConfirmPayListener(final CheckCouponCallback outer, String total) {
        this.outer = outer;
        this.total = total;
    }

    @Override
    public void onClick(View v) {
        if (outer.payType == R.id.cb_alipay) {
            outer.outer.fragment.pay(0, total, outer.outer.fragment.notifyUrl, false);

        } else if (outer.payType == R.id.cb_wechatpay) {
            // Yuan to fen for WeChat, e.g. "20" becomes 2000.
            int pay_fen2 = (int) (Double.parseDouble(total) * 100);
            outer.outer.fragment.pay(1, pay_fen2 + "", outer.outer.fragment.returnUrl, false);
        } else if (outer.payType == R.id.cb_my_walletpay) {
            outer.outer.fragment.showPasswordDialog(total);
        }
    }
}
