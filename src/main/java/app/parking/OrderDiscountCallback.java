/*
 * Applies the server's discount result to TemporaryPayFragment4's orderInfo and refreshes the
 * shown amounts with bindOrderAmounts.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;

class OrderDiscountCallback extends ApiCallback {
    final TemporaryPayFragment4 fragment;

    OrderDiscountCallback(TemporaryPayFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        applyOrderInfo((CommonOrderInfo) response);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        // On failure the discount is dropped: the paid amount becomes the full payable amount, the
        // discount becomes "0", and the selected coupon is cleared.
        fragment.orderInfo.setAmountPaid(fragment.orderInfo.getAmountPayable());
        fragment.orderInfo.setAmountDiscount("0");
        fragment.bindOrderAmounts();
        fragment.selectedCoupon = null;
    }

    public void applyOrderInfo(CommonOrderInfo orderInfo) {
        // A null result leaves the current amounts untouched.
        if (orderInfo != null) {
            fragment.orderInfo.setAmountDiscount(orderInfo.getAmountDiscount());
            fragment.orderInfo.setAmountPaid(orderInfo.getAmountPaid());
            fragment.bindOrderAmounts();
        }
    }

    @Override
    public void onStart() {

    }
}
