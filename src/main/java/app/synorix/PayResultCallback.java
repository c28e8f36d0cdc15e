/*
 * Receives the reply to the pay request sent by PayClickListener and holds the checked button id
 * and the amount captured at the tap. onStart creates and shows a loading dialog that both
 * outcomes dismiss while the fragment is enabled. On success it launches the chosen payment. Error
 * "3" resets the order to full price, clears the coupon and asks, through
 * CouponInvalidDialogListener, whether to pay anyway; other errors show a generic message.
 */
package app.synorix;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.LoadingDialog;

class PayResultCallback extends ApiCallback {

    LoadingDialog loadingDialog = null;
    final PayClickListener owner;
    final int checkedId;
    /**
     * This is the paid amount as read at the tap, so it includes any discount; the coupon-rejected
     * path uses a freshly read amount instead.
     */
    final String amountPaid;
    PayResultCallback(PayClickListener i, int id,String paid){
         owner = i;
         checkedId = id;
         amountPaid = paid;
    }
    @Override
    public void onSuccess(Object o) {
        handlePayResult((String) o);
    }

    @Override
    public void onStart() {
        if (owner.fragment.isEnable()) {
            loadingDialog = LoadingDialog.create(owner.fragment.getActivity());
            loadingDialog.show();
        }
    }

    @Override
    public void onFailure(String errorCode, String message) {
        if (owner.fragment.isEnable()) {
            loadingDialog.dismiss();
            if (errorCode.equals("3")) {// 优惠券失效
                owner.fragment.orderInfo.setAmountDiscount("0");
                owner.fragment.orderInfo.setAmountPaid(owner.fragment.orderInfo.getAmountPayable());
                // Read after the reset, so it equals the payable amount; the dialog listener pays
                // this local value, not the field.
                String amountPaid = owner.fragment.orderInfo.getAmountPaid();
                owner.fragment.showAmounts();
                owner.fragment.coupon = null;

                CommonDialog commonDialog = CommonDialog.creatDialog(owner.fragment.getActivity());
                commonDialog.setMessage(R.string.coupon_invailed_continue_pay);
                commonDialog.setCancelable(false);
                commonDialog.show();
                commonDialog.setLeftButtonInfo(owner.fragment.getActivity().getString(R.string.cancel), null);
                commonDialog.setRightButtonInfo(owner.fragment.getActivity().getString(R.string.confirm),
                        new CouponInvalidDialogListener(this, amountPaid));
            } else {
                owner.fragment.showToast(R.string.not_understand_error);
            }
        }
    }

    public void handlePayResult(String orderId) {
        if (owner.fragment.isEnable()) {
            loadingDialog.dismiss();
            if (checkedId == com.lorrato.pshare.R.id.cb_alipay) {// 支付宝支付
                owner.fragment.startPay(0, amountPaid, owner.fragment.payTitleKey, true);
            } else if (checkedId == com.lorrato.pshare.R.id.cb_wechatpay) {// 微信支付
                // The cb_wechatpay call gets whole cents, so "8.5" becomes 850, while the
                // cb_alipay call gets the amount string unchanged.
                int price = (int) Math.round(Double.parseDouble(amountPaid)
                        * 100.0);
                owner.fragment.startPay(1, price + "", owner.fragment.payMessageKey, true);
            } else if (checkedId == com.lorrato.pshare.R.id.cb_my_walletpay) {
                // 钱包支付
                owner.fragment.checkWalletPassword(amountPaid);
            }
        }
    }

}
