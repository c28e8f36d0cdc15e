/*
 * Handles the server check of the selected coupon before paying. A loading dialog covers the call;
 * a valid result starts payment by the chosen method, and a code "3" failure drops the coupon,
 * resets the fee to the plain charge and asks whether to pay that instead. total and payType are
 * fixed by PayClickListener at click time. Every callback except the constructor does nothing once
 * the fragment reports not enabled.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.ParklotFee;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.LoadingDialog;

/**
 * 校验优惠卷回调
 */
class CheckCouponCallback extends ApiCallback<ParklotFee> {
    /**
     * Created in onStart only while the fragment is enabled, and dismissed in both onSuccess and
     * onFailure.
     */
    LoadingDialog loadingDialog = null;
            final String total;
            final int payType;
    final PayClickListener outer;

    CheckCouponCallback(final PayClickListener outer, String total, int payType) {
        this.outer = outer;
        this.total = total;
        this.payType = payType;
    }

    @Override
    public void onSuccess(ParklotFee parkLotOrder) {

        handleCheckResult(parkLotOrder);
    }

    @Override
    public void onStart() {
        if (outer.fragment.isEnable()) {
            loadingDialog = LoadingDialog.create(outer.fragment.getActivity());
            loadingDialog.show();
        }
    }

    @Override
    public void onFailure(String code, String msg) {

        if (outer.fragment.isEnable()) {
            loadingDialog.dismiss();
            // Code "3" is handled as an unusable coupon: the discount becomes 0 and the order
            // total becomes the charge, so a charge of "20" makes the total 20.
            if (code.equals("3")) {
                outer.fragment.parkFee.setCoupon_dicount(0);
                outer.fragment.parkFee.setOrder_total_fee(Integer.valueOf(outer.fragment.parkFee.getCharge()));
                // This coupon-free total is handed to ConfirmPayListener, which pays it if the
                // user confirms.
                String localTotal = String.valueOf(outer.fragment.parkFee.getOrder_total_fee());

                //更新UI
                outer.fragment.refreshAmounts();
                //弹出提示框
                outer.fragment.selectedCoupon = null;
                CommonDialog builder = CommonDialog.creatDialog(outer.fragment.getActivity());
                builder.setMessage(R.string.coupon_invailed_continue_pay);
                builder.setCancelable(false);
                builder.show();
                builder.setLeftButtonInfo(outer.fragment.getActivity().getString(R.string.cancel), new CancelCouponListener(this));
                builder.setRightButtonInfo(outer.fragment.getActivity().getString(R.string.confirm), new ConfirmPayListener(this, localTotal));

            } else {
                outer.fragment.showToast(R.string.not_understand_error);
            }
        }
    }

    public void handleCheckResult(ParklotFee result) {
        if (outer.fragment.isEnable()) {
            loadingDialog.dismiss();
            Log.e(outer.fragment.TAG, "localTotal =" + total);

            // Alipay receives the total as a yuan string, WeChat in whole fen, and the wallet
            // route asks for the password with the yuan string.
            if (payType == R.id.cb_alipay) {
                outer.fragment.pay(0, total, outer.fragment.notifyUrl, true);
            } else if (payType == R.id.cb_wechatpay) {
                // Converts yuan to fen, e.g. "12.5" becomes 1250.
                int pay_fen = (int) (Double.parseDouble(total) * 100);
                outer.fragment.pay(1, pay_fen + "", outer.fragment.returnUrl, true);

            } else if (payType == R.id.cb_my_walletpay) {
                outer.fragment.showPasswordDialog(total);
            }
        }
    }
}
