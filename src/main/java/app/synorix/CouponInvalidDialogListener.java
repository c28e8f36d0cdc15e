/*
 * Confirm handler for the dialog PayResultCallback shows when the coupon is rejected; it restarts
 * payment for the full amount, using the method the user picked.
 */
package app.synorix;

import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.CommonDialog;

class CouponInvalidDialogListener implements CommonDialog.OnButtonClickListener{

    final PayResultCallback owner;
    final String amountPaid ;
    CouponInvalidDialogListener(PayResultCallback i,String paid){
        owner = i;
        amountPaid = paid;
    }
    @Override
    public void onClick(View v) {
        // startPay's last argument is false here, while PayResultCallback passes true on a normal
        // success.
        if (owner.checkedId == R.id.cb_alipay) {// 支付宝支付
            owner.owner.fragment.startPay(0, amountPaid, owner.owner.fragment.payTitleKey, false);
        } else if (owner.checkedId == R.id.cb_wechatpay) {// 微信支付
            // The cb_wechatpay path takes whole cents: "12.50" becomes 1250, and Math.round
            // absorbs binary error such as 1228.999… becoming 1229.
            int price = (int) Math.round(Double.parseDouble(amountPaid) * 100.0);
            owner.owner.fragment.startPay(1, price + "", owner.owner.fragment.payMessageKey,false);
        } else if (owner.checkedId == R.id.cb_my_walletpay) { // 钱包支付
            owner.owner.fragment.checkWalletPassword(amountPaid);
        }
    }

}
