/*
 * Applies the server's coupon pricing to TemporaryPayFragment's current order. A reply overwrites
 * only the discount and paid amounts and redraws them, and a null reply changes nothing. A failure
 * reverts to the undiscounted price: paid becomes payable, discount becomes "0", and the coupon is
 * cleared.
 */
package app.synorix;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;

class OrderDiscountCallback extends ApiCallback {

    final TemporaryPayFragment fragment;
    OrderDiscountCallback(TemporaryPayFragment i){
        fragment = i;
    }

    @Override
    public void onSuccess(Object o) {
        applyDiscount((CommonOrderInfo) o);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String errorCode, String message) {
        fragment.orderInfo.setAmountPaid(fragment.orderInfo.getAmountPayable());
        fragment.orderInfo.setAmountDiscount("0");
        fragment.showAmounts();
        fragment.coupon = null;
    }

    public void applyDiscount(CommonOrderInfo info) {
        if (info != null) {
            fragment.orderInfo.setAmountDiscount(info.getAmountDiscount());
            fragment.orderInfo.setAmountPaid(info.getAmountPaid());
            fragment.showAmounts();
        }
    }
}
