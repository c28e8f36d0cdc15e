/*
 * Runs when the user confirms paying again after a rejected coupon. It repeats the payment path
 * chosen earlier, using the amount saved by the result callback and passing false as the last
 * argument of pay. WeChat again gets hundredths, so "8" becomes "800".
 */
package app.parking2;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.CommonDialog;

import app.region.PayConfig;

import android.view.View;

class RetryPayListener implements CommonDialog.OnButtonClickListener {

    final PayResultCallback owner;
    final String amount;

    RetryPayListener(PayResultCallback owner, String amount) {
        this.owner = owner;
        this.amount = amount;
    }

    @Override
    public void onClick(View v) {

        if (owner.checkedId == R.id.cb_alipay) {
            owner.owner.fragment.pay(0,amount, PayConfig.alipayBackUrl11, false);
        } else if (owner.checkedId == R.id.cb_wechatpay) {
            int pay = (int) Math.round(Double.parseDouble(amount) * 100.0);
            owner.owner.fragment.pay(1,"" + pay, PayConfig.wechatBackUrl11, false);
        }else if (owner.checkedId == R.id.cb_my_walletpay) {
            //钱包密码对话框;
            owner.owner.fragment.showWalletPasswordDialog(amount);

        }

    }
}
