/*
 * Starts payment. With no fee loaded, it reports the order failure and leaves the screen;
 * otherwise it sends the order id, the selected coupon id and a pay-type code to the coupon check,
 * whose CheckCouponCallback pays the current order total by the checked method.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;

/**
 * Pay button click listener
 * Checks coupon before processing payment
 */
class PayClickListener implements View.OnClickListener {
    final TemporaryPayFragment fragment;

    PayClickListener(final TemporaryPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.parkFee == null) {
            fragment.showToast(R.string.create_order_fail);
            fragment.popBackStack();
        } else {
            // The checked button id is passed on as well, so the callback can pick the payment
            // route.
            int radioButtonId = fragment.payTypeGroup.getCheckedRadioButtonId();
            final String localTotal = String.valueOf(fragment.parkFee.getOrder_total_fee());
            // With no coupon selected, a null coupon id is sent.
            String couponId = fragment.selectedCoupon != null ? fragment.selectedCoupon.getCouponId() : null;

            // "00" for Alipay, "01" for WeChat, and "05" for the wallet, for no checked button and
            // for any other id.
            String payTypeCode = "05";
            if (radioButtonId == R.id.cb_alipay) {
                payTypeCode = "00";
            } else if (radioButtonId == R.id.cb_wechatpay) {
                payTypeCode = "01";
            } else if (radioButtonId == R.id.cb_my_walletpay) {
                payTypeCode = "05";
            }

            Request.CheckCoupon(fragment.getActivity(), "TAG", fragment.parkFee.getOrder_id(), couponId, payTypeCode, new CheckCouponCallback(this, localTotal, radioButtonId));
        }
    }
}
