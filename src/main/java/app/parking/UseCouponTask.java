/*
 * Callback for the use-coupon request from onFragmentResult. A returned order supplies the new
 * discount and paid amount, which are copied into the fragment's order and redrawn; a null result
 * changes nothing.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;

class UseCouponTask extends ApiCallback {
    final TemporaryPayFragment3 fragment;

    @Override
    public void onSuccess(Object result) {
        onCouponUsed((CommonOrderInfo) result);
    }

    @Override
    public void onStart() {

    }

    public void onCouponUsed(CommonOrderInfo result) {

        if (result != null) {
            this.fragment.orderInfo.setAmountDiscount(result.getAmountDiscount());
            this.fragment.orderInfo.setAmountPaid(result.getAmountPaid());
            this.fragment.updateView();
        }
    }

    @Override
    public void onFailure(String code, String message) {

        // On failure the order goes back to the full payable amount with no discount, and the
        // coupon is dropped so it is not sent with the payment.
        this.fragment.orderInfo.setAmountPaid(this.fragment.orderInfo.getAmountPayable());
        this.fragment.orderInfo.setAmountDiscount("0");
        this.fragment.updateView();
        this.fragment.coupon = null;

    }

    UseCouponTask(TemporaryPayFragment3 fragment) {
        this.fragment = fragment;
    }
}
