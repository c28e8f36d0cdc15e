/*
 * Handles the server's answer to the pay request. On success it moves to the payment path that
 * matches the checked radio button. Error code "3" drops the coupon, resets the amount paid to the
 * full payable amount and asks the user whether to continue, passing that amount to a retry
 * listener. Any other error shows a generic toast.
 */
package app.parking2;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.LoadingDialog;

import app.region.PayConfig;

class PayResultCallback extends ApiCallback {

    final PayClickListener owner;
    final int checkedId;
    final String amount;
    LoadingDialog loadingDialog = null;

    PayResultCallback(PayClickListener owner, int checkedId, String amount) {
        this.owner = owner;
        this.checkedId = checkedId;
        this.amount = amount;
    }

    @Override
    public void onStart() {
        if (owner.fragment.isEnable()) {
            loadingDialog = LoadingDialog.create(owner.fragment.getActivity());
            loadingDialog.show();
        }
    }

    public void onPaySuccess(String msg) {
        if (owner.fragment.isEnable()) {
            loadingDialog.dismiss();

            // If the checked id matches none of the three buttons, only the loading dialog is
            // dismissed.
            if (checkedId == R.id.cb_alipay) {
                owner.fragment.pay(0,amount, PayConfig.alipayBackUrl11, true);

            } else if (checkedId == R.id.cb_wechatpay) {
                // WeChat receives a whole number of hundredths: "12.5" becomes 1250.0, which is
                // rounded to 1250 and sent as "1250".
                int pay = (int) Math.round(Double.parseDouble(amount) * 100.0);
                owner.fragment.pay(1,""+pay, PayConfig.wechatBackUrl11, true);
            }else if (checkedId == R.id.cb_my_walletpay) {
                //钱包密码对话框;
                owner.fragment.showWalletPasswordDialog(amount);

            }

        }


    }

    @Override
    public void onSuccess(Object data) {
        onPaySuccess((String) data);

    }

    @Override
    public void onFailure(String errorCode, String msg) {
        if (owner.fragment.isEnable()) {
            loadingDialog.dismiss();
            if (errorCode.equals("3")) {
                owner.fragment.orderInfo.setAmountDiscount("0");
                owner.fragment.orderInfo.setAmountPaid(owner.fragment.orderInfo.getAmountPayable());
                // This is read after the reset above, so a retry pays the full payable amount and
                // not the discounted one.
                String price = owner.fragment.orderInfo.getAmountPaid();
                owner.fragment.showAmounts();
                owner.fragment.selectedCoupon = null;

                CommonDialog commonDialog = CommonDialog.creatDialog(owner.fragment.getActivity());
                commonDialog.setMessage(R.string.coupon_invailed_continue_pay);
                commonDialog.setCancelable(false);
                commonDialog.show();
                commonDialog.setLeftButtonInfo(owner.fragment.getActivity().getString(R.string.cancel), null);
                commonDialog.setRightButtonInfo(owner.fragment.getActivity().getString(R.string.confirm), new RetryPayListener(this, price));
            } else {
                owner.fragment.showToast(R.string.not_understand_error);
            }
        }
    }
}
