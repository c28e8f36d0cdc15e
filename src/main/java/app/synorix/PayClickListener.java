/*
 * Starts payment for TemporaryPayFragment's current order on a tap. It maps the checked radio
 * button to a pay tag and mode, builds the order info string through LocalServiceManager, works
 * out a unit price and sends Request.reqPay. PayResultCallback keeps the chosen button id and the
 * amount read here. Without an order, it shows a failure toast and pops the back stack.
 */
package app.synorix;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.service.LocalServiceManager;

class PayClickListener implements View.OnClickListener {

    final TemporaryPayFragment fragment;
    PayClickListener(TemporaryPayFragment i){
        fragment = i;
    }

    @Override
    public void onClick(View v) {
        if (fragment.orderInfo != null) {
            int payType = fragment.payTypeGroup.getCheckedRadioButtonId();// 支付方式选择 alipay === 0, wxpay ===1, 钱包pay === 2
            String amountPaid = fragment.orderInfo.getAmountPaid();

            Log.e(fragment.TAG, "mOrderInfo.getAmountPaid() =" + fragment.orderInfo.getAmountPaid());
            int payTypeTag;
            String payMode;
            // Any id other than the two named buttons, including the wallet button or -1 when
            // nothing is checked, falls to tag 2 with mode "05".
            if (payType == com.lorrato.pshare.R.id.cb_alipay) {
                payTypeTag = 0;
                payMode = "00";
            } else if (payType == com.lorrato.pshare.R.id.cb_wechatpay) {
                payMode = "01";
                payTypeTag = 1;
            } else {
                payMode = "05";
                payTypeTag = 2;
            }

            String couponId = null;
            if (fragment.coupon != null) {
                couponId = fragment.coupon.getCouponId();
            }

            String title;
            String message;
            // orderType "13" uses monthly_payment for both title and message; any other type uses
            // chanquan_payment.
            if (fragment.orderType.equals("13")) {
                title = fragment.getString(R.string.monthly_payment);
                message = fragment.getString(R.string.monthly_payment);
            } else {
                title = fragment.getString(R.string.chanquan_payment);
                message = fragment.getString(R.string.chanquan_payment);
            }
            String payOrderInfo = LocalServiceManager.peekInstance().buildPayOrderInfo(payTypeTag, payMode,
                    fragment.orderInfo.getOrderId(), title, message, fragment.orderInfo.getAmountPaid());
            String price = null;
            // With no parkingInfo, the unit price is payable divided by the month count in integer
            // arithmetic: "300" over "3" gives "100", and "100" over "3" gives "33". If either
            // value is empty, price stays null.
            if (fragment.parkingInfo == null) {
                String amountPayable = fragment.orderInfo.getAmountPayable();
                String monthNum = fragment.orderInfo.getMonthNum();
                if (!TextUtils.isEmpty(amountPayable) && !TextUtils.isEmpty(monthNum)) {
                    price = Integer.parseInt(amountPayable)/Integer.parseInt(monthNum) + "";
                }
            } else {
                price = fragment.parkingInfo.getPrice();
            }
            Request.reqPay(fragment.getActivity(), fragment.TAG, fragment.orderInfo.getOrderId(), couponId, payOrderInfo,
                    fragment.orderType, payMode, price, new PayResultCallback(this, payType, amountPaid));

        } else {
            fragment.showToast(R.string.create_order_fail);
            fragment.popBackStack();
        }
    }
}
