/*
 * Applies the server's answer to a coupon request started in
 * TemporaryPayFragment2.onFragmentResult. On success, the returned discount and paid amount are
 * copied into the fragment's order and the amount views are refreshed. On failure, the order goes
 * back to paying the full payable amount with a "0" discount, and the chosen coupon is dropped.
 */
package app.parking;

import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.api.task.ApiCallback;

class CouponUseCallback extends ApiCallback<CommonOrderInfo> {
    final TemporaryPayFragment2 fragment;
    CouponUseCallback(TemporaryPayFragment2 temporaryPayFragment2) {
        this.fragment=temporaryPayFragment2;
    }

    @Override
    public void onSuccess(CommonOrderInfo response) {
        applyCouponInfo(response);
    }

    @Override
    public void onStart() {

    }

    public void applyCouponInfo(CommonOrderInfo commonOrderInfo) {
        //use coupon successed
        if (commonOrderInfo != null) {
            fragment.orderInfo.setAmountDiscount(commonOrderInfo.getAmountDiscount());
            fragment.orderInfo.setAmountPaid(commonOrderInfo.getAmountPaid());
            fragment.refreshAmounts();
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        //use coupon failured
        fragment.orderInfo.setAmountPaid(fragment.orderInfo.getAmountPayable());
        fragment.orderInfo.setAmountDiscount("0");
        fragment.refreshAmounts();
        fragment.coupon = null;
    }
}
