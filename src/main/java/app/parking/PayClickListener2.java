/*
 * Starts a payment from the pay button. It maps the checked radio button to a pay type number and
 * a pay code string, and builds the payment parameters through LocalServiceManager. It then sends
 * reqPay with the order id, the coupon id (or null) and the order type, and PayCallback continues
 * the payment. Without an order it shows a toast and leaves the page.
 */
package app.parking;

import android.util.Log;
import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.service.LocalServiceManager;

class PayClickListener2 implements View.OnClickListener{

    final TemporaryPayFragment2 fragment;

    PayClickListener2(TemporaryPayFragment2 temporaryPayFragment2) {
        this.fragment=temporaryPayFragment2;
    }

    @Override
    public void onClick(View v) {
        if (fragment.orderInfo != null) {
            int id = fragment.payTypeGroup.getCheckedRadioButtonId();
            // The amount is read now and handed to PayCallback, so the later payment uses the
            // value held at click time.
            String amountPaid = fragment.orderInfo.getAmountPaid();
            Log.e(fragment.TAG,"mOrderInfo.getAmountPaid() ="+fragment.orderInfo.getAmountPaid());
            int paytypeId =0;
            String payCodeType="00";
            if(id==R.id.cb_alipay) {
                paytypeId =0;
                payCodeType="00";
            }else if(id==R.id.cb_wechatpay){
                paytypeId=1;
                payCodeType="01";
            }else{
                paytypeId=2;
                payCodeType="05";
            }

            String couponId=null;
            if(fragment.coupon!=null) {
                couponId=fragment.coupon.getCouponId();
            }
            String subject = fragment.getString(R.string.daibo_payment);
            String body = fragment.getString(R.string.daibo_payment);
            String payParams= LocalServiceManager.peekInstance().buildPayOrderInfo(paytypeId,payCodeType,fragment.orderInfo.getOrderId(),subject,body,fragment.orderInfo.getAmountPaid());
            Request.reqPay(fragment.getActivity(),fragment.TAG, fragment.orderInfo.getOrderId(), couponId,payParams,fragment.orderType,payCodeType,"",new PayCallback(this,id,amountPaid));
        } else {
            fragment.showToast(R.string.create_order_fail);
            fragment.popBackStack();
        }
    }
}
