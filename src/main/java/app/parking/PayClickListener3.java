/*
 * Pay button handler: it maps the checked radio button to a pay type and a payment code, builds
 * the order string with LocalServiceManager and sends the pay request, whose ReqPayTask later
 * starts the chosen payment. Without an order it shows an error and leaves the screen.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.service.LocalServiceManager;

class PayClickListener3 implements View.OnClickListener {
    final TemporaryPayFragment3 fragment;

    PayClickListener3(TemporaryPayFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.orderInfo != null) {
            String couponId = null;
            // Taken now, so the amount includes any coupon discount UseCouponTask applied;
            // ReqPayTask pays exactly this value.
            String totalFee = this.fragment.orderInfo.getAmountPaid();
            int payType;
            int checkedId = this.fragment.payTypeGroup.getCheckedRadioButtonId();
            String paymentType = "";
            // "00" Alipay, "01" WeChat Pay, "05" wallet
            if (checkedId == R.id.cb_alipay) {
                payType = 0;
                paymentType = "00";
            } else if (checkedId == R.id.cb_wechatpay) {
                payType = 1;
                paymentType = "01";
            } else {
                // Any button other than the two, including none checked (-1), falls through to the
                // wallet.
                payType = 2;
                paymentType = "05";
            }

            if (this.fragment.coupon != null) {
                couponId = this.fragment.coupon.getCouponId();
            }

            String subject = this.fragment.getString(R.string.share_temppay_desc);
            String body = this.fragment.getString(R.string.share_temppay_desc);
            String couponType = "";
            String orderStr = LocalServiceManager.peekInstance().buildPayOrderInfo(payType, paymentType, this.fragment.orderInfo.getOrderId(), subject, body, this.fragment.orderInfo.getAmountPaid());
            // The raw radio id and the amount travel to ReqPayTask, which branches on the id again
            // once the server accepts the request.
            Request.reqPay(this.fragment.getActivity(), this.fragment.TAG, this.fragment.orderInfo.getOrderId(), couponId, orderStr, "10", paymentType, couponType, new ReqPayTask(this, checkedId, totalFee));
        } else {
            this.fragment.showToast(R.string.create_order_fail);
            this.fragment.popBackStack();
        }
    }

}
