/*
 * Callback for the pay request that PayClickListener3 sends. It carries the checked radio button
 * id and the amount captured at click time; once the server accepts, it starts Alipay, WeChat Pay
 * or the wallet password dialog through the fragment, and on code "3" it resets the order to no
 * discount and asks before paying the full amount.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.LoadingDialog;

import app.region.PayConfig;

class ReqPayTask extends ApiCallback {
    final PayClickListener3 payClickListener;
    /**
     * An R.id value of the checked radio button, not the 0, 1 or 2 type passed to payByType.
     */
    final int payTypeId;
    final String amountPaid;
    LoadingDialog loadingDialog = null;

    ReqPayTask(PayClickListener3 payClickListener, int checkedId, String totalFee) {
        this.payClickListener = payClickListener;
        this.payTypeId = checkedId;
        this.amountPaid = totalFee;
    }

    @Override
    public void onSuccess(Object result) {
        onPayReqSuccess((String) result);
    }

    @Override
    public void onStart() {
        if (this.payClickListener.fragment.isEnable()) {
            this.loadingDialog = LoadingDialog.create(payClickListener.fragment.getActivity());
            this.loadingDialog.show();
        }
    }

    public void onPayReqSuccess(String result) {
        if (this.payClickListener.fragment.isEnable()) {
            this.loadingDialog.dismiss();
            if (this.payTypeId == R.id.cb_alipay) {
                this.payClickListener.fragment.payByType(0, this.amountPaid, PayConfig.ALIPAY_BACK_URL, true);
            } else if ((this.payTypeId == R.id.cb_wechatpay)) {
                // WeChat Pay takes the amount in cents
                int totalFeeWX = (int) Math.round(Double.parseDouble(this.amountPaid) * 100);
                // Example: "12.5" becomes 1250 and is passed as the string "1250". Rounding takes
                // the nearest whole cent.
                this.payClickListener.fragment.payByType(1, "" + totalFeeWX, PayConfig.WECHAT_BACK_URL, true);
            } else {
                // The wallet path gets the amount unconverted.
                this.payClickListener.fragment.showWalletPasswordDialog(this.amountPaid);
            }
        }
    }

    @Override
    public void onFailure(String code, String message) {
        // Logged before the isEnable check, so the code is recorded even when the screen is gone.
        Log.e(this.payClickListener.fragment.TAG, "code =" + code);
        if (this.payClickListener.fragment.isEnable()) {
            this.loadingDialog.dismiss();

            if (code.equals("3")) {
                // The discount is zeroed and the paid amount set back to the payable one, e.g.
                // payable "20.00" gives paid "20.00".
                this.payClickListener.fragment.orderInfo.setAmountDiscount("0");
                this.payClickListener.fragment.orderInfo.setAmountPaid(this.payClickListener.fragment.orderInfo.getAmountPayable());
                // Read after the reset, so the retry pays the full payable amount.
                final String amountPaid = this.payClickListener.fragment.orderInfo.getAmountPaid();
                this.payClickListener.fragment.updateView();
                this.payClickListener.fragment.coupon = null;

                CommonDialog isSetPasswordDialog = CommonDialog.creatDialog(payClickListener.fragment.getActivity());
                isSetPasswordDialog.setMessage(R.string.coupon_invailed_continue_pay);
                isSetPasswordDialog.setCancelable(false);
                isSetPasswordDialog.show();
                isSetPasswordDialog.setLeftButtonInfo(payClickListener.fragment.getActivity().getString(R.string.cancel), null);
                // Confirm hands this task and the reset amount to ConfirmRepayListener, which
                // repeats the payment without a coupon.
                isSetPasswordDialog.setRightButtonInfo(payClickListener.fragment.getActivity().getString(R.string.confirm), new ConfirmRepayListener(this, amountPaid));
            } else
                this.payClickListener.fragment.showToast(R.string.not_understand_error);
        }

    }

}
