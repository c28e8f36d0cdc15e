/*
 * Confirm button of the prompt that ReqPayTask.onFailure shows for code "3". It repeats the
 * branching of ReqPayTask.onPayReqSuccess, using the parent task's radio button id and the amount
 * read after the coupon was reset, but passes false as the last argument of payByType.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.CommonDialog;

import app.region.PayConfig;

class ConfirmRepayListener implements CommonDialog.OnButtonClickListener {
    final ReqPayTask parentTask;
    final String amountPaid;

    ConfirmRepayListener(ReqPayTask task, String amountPaid) {
        this.parentTask = task;
        this.amountPaid = amountPaid;
    }
    @Override
    public void onClick(View v) {
        if (this.parentTask.payTypeId == R.id.cb_alipay) {
            this.parentTask.payClickListener.fragment.payByType(0, this.amountPaid, PayConfig.ALIPAY_BACK_URL, false);
        } else if ((this.parentTask.payTypeId == R.id.cb_wechatpay)) {
            // Converted to cents as in ReqPayTask, so "8.00" becomes 800.
            int totalFeeWX = (int) Math.round(Double.parseDouble(this.amountPaid) * 100);
            this.parentTask.payClickListener.fragment.payByType(1, "" + totalFeeWX, PayConfig.WECHAT_BACK_URL, false);
        } else {
            this.parentTask.payClickListener.fragment.showWalletPasswordDialog(this.amountPaid);
        }
    }
}
