/*
 * Handles the reqPay request that PayClickListener2 sends before any payment is made. It keeps the
 * checked payment button id and the amount read at click time, and shows a loading dialog on
 * start. On success it passes the amount to the matching path: Alipay and WeChat go through
 * TemporaryPayFragment2.pay with retry true, and the wallet goes through payWithWallet. On
 * failure, error "3" drops the coupon and asks whether to pay the full price, and any other error
 * only shows a toast.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.LoadingDialog;

class PayCallback extends ApiCallback<String>{
    /**
     * This is the radio button id, not the 0/1/2 pay type. handlePayResult and
     * CouponInvalidDialogListener both compare it with the button ids.
     */
    final int payTypeId;
    final String amountPaid;
    final PayClickListener2 payListener;
    /**
     * Created in onStart only while the fragment is enabled.
     */
    LoadingDialog loadingDialog = null;
    PayCallback(PayClickListener2 payClickListener2, int id, String amountPaid) {
        this.payListener=payClickListener2;
        this.payTypeId=id;
        this.amountPaid=amountPaid;
    }

    @Override
    public void onSuccess(String response) {
        handlePayResult(response);
    }

    @Override
    public void onStart() {
        if(payListener.fragment.isEnable()) {
            loadingDialog = LoadingDialog.create(payListener.fragment.getActivity());
            loadingDialog.show();
        }
    }

    public void handlePayResult(String result) {
        if(payListener.fragment.isEnable()) {
            loadingDialog.dismiss();
            if (payTypeId == R.id.cb_alipay) {
                payListener.fragment.pay(0, amountPaid, payListener.fragment.alipayNotifyUrl, true);
            } else if (payTypeId == R.id.cb_wechatpay) {
                // WeChat Pay takes the amount in cents
                int priceCents = (int) Math.round(Double.parseDouble(amountPaid) * 100);
                // Rounding matters here: "0.29" times 100 is 28.999999999999996 as a double, and
                // Math.round turns it into 29. A non-numeric amount makes parseDouble throw.
                payListener.fragment.pay(1, priceCents+"", payListener.fragment.wechatNotifyUrl, true);
            } else if (payTypeId == R.id.cb_my_walletpay) {
                payListener.fragment.payWithWallet(amountPaid);
            }
        }
    }
    @Override
    public void onFailure(String errorNo, String strMsg) {
        if(payListener.fragment.isEnable()) {
            loadingDialog.dismiss();
            // Error "3" resets the order to the full payable amount with a "0" discount and clears
            // the coupon. price is read after that reset, so confirming in the dialog pays the
            // full amount.
            if (errorNo.equals("3")) {
                payListener.fragment.orderInfo.setAmountDiscount("0");
                payListener.fragment.orderInfo.setAmountPaid(payListener.fragment.orderInfo.getAmountPayable());
                String price=payListener.fragment.orderInfo.getAmountPaid();
                payListener.fragment.refreshAmounts();
                payListener.fragment.coupon = null;
                final CommonDialog commonDialog = CommonDialog.creatDialog(payListener.fragment.getActivity());
                commonDialog.setMessage(R.string.coupon_invailed_continue_pay);
                // The dialog cannot be cancelled, so the user must use a button. Only the
                // right-hand confirm button has a listener.
                commonDialog.setCancelable(false);
                commonDialog.show();
                commonDialog.setLeftButtonInfo(payListener.fragment.getActivity().getString(R.string.cancel), null);
                commonDialog.setRightButtonInfo(payListener.fragment.getActivity().getString(R.string.confirm),new CouponInvalidDialogListener(this,price));
            } else {
                payListener.fragment.showToast(R.string.not_understand_error);
            }
        }
    }
}
