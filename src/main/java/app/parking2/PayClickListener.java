/*
 * Starts payment for the current order when the pay button is pressed. It maps the checked radio
 * button to a payment type and a channel code, builds the pay-order info and sends the pay
 * request. The request's callback keeps the checked id and the amount for the next step. Without
 * an order it shows a failure toast and leaves the screen.
 */
package app.parking2;

import android.util.Log;
import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.service.LocalServiceManager;

class PayClickListener implements View.OnClickListener {
    final TemporaryPayFragment fragment;

    PayClickListener(TemporaryPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.orderInfo != null) {
            int checkedRadioButtonId = fragment.payTypeGroup.getCheckedRadioButtonId();
            // Only the Alipay and WeChat buttons change this, to 0 and 1. It stays 2 for the
            // wallet button, for no selection and for any other id.
            int paymentType = 2;
            String channel, paymentPrice;
            paymentPrice = fragment.orderInfo.getAmountPaid();
            Log.e(fragment.TAG, "mOrderInfo.getAmountPaid() =" + fragment.orderInfo.getAmountPaid());
            if (checkedRadioButtonId == R.id.cb_alipay) {
                channel = "00";
                paymentType = 0;

            } else if (checkedRadioButtonId == R.id.cb_wechatpay) {
                channel = "01";
                paymentType = 1;

            } else if(checkedRadioButtonId == R.id.cb_my_walletpay) {
                channel = "05";

            } else {
                channel = "05";
            }

            // Stays null when no coupon was chosen, so the request carries no coupon id.
            String couponId = null;
            if (fragment.selectedCoupon != null) {
                couponId = fragment.selectedCoupon.getCouponId();
            }
            String tempName = fragment.getString(R.string.temppay_desc);
            String tempDisName = fragment.getString(R.string.temppay_desc);

            String payOrderInfo = LocalServiceManager.peekInstance(). buildPayOrderInfo(paymentType,channel, fragment.orderInfo.getOrderId(), tempName, tempDisName, fragment.orderInfo.getAmountPaid());
            Request.reqPay(fragment.getActivity(), fragment.TAG, fragment.orderInfo.getOrderId(), couponId, payOrderInfo, "11",channel,"",
                    new PayResultCallback(this, checkedRadioButtonId, paymentPrice));


        } else {
            fragment.showToast(R.string.create_order_fail);
            fragment.popBackStack();
        }

    }
}
