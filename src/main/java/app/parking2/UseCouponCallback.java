/*
 * Applies the server's coupon result to the fragment's order. On success it copies the new
 * discount and amount paid and refreshes the display. On failure it drops the coupon and restores
 * the full payable amount with zero discount. A null success payload changes nothing.
 */
package app.parking2;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;

class UseCouponCallback extends ApiCallback {
    final TemporaryPayFragment fragment;

    UseCouponCallback(TemporaryPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    public void onCouponApplied(CommonOrderInfo orderInfo) {
        if (orderInfo != null) {
            fragment.orderInfo.setAmountDiscount(orderInfo.getAmountDiscount());
            fragment.orderInfo.setAmountPaid(orderInfo.getAmountPaid());
            fragment.showAmounts();
        }
    }

    @Override
    public void onSuccess(Object data) {
        onCouponApplied((CommonOrderInfo) data);
    }

    @Override
    public void onFailure(String errorCode, String msg) {
        fragment.orderInfo.setAmountPaid(fragment.orderInfo.getAmountPayable());
        fragment.orderInfo.setAmountDiscount("0");
        fragment.showAmounts();
        fragment.selectedCoupon = null;
    }
}
