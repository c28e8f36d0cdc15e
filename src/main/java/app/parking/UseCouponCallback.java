/*
 * Applies the server's coupon result to TemporaryPayFragment. On success it copies the discount,
 * total fee and charge into the fragment's parkFee. On failure it drops the coupon and restores
 * the undiscounted total. Either way it then refreshes the amount views. No loading dialog is
 * shown for this request.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.ParklotFee;

class UseCouponCallback extends ApiCallback {

    final TemporaryPayFragment owner;

    UseCouponCallback(TemporaryPayFragment fragment) {
        owner = fragment;

    }

    public void onCouponApplied(ParklotFee parklotFee) {
        Log.e(owner.TAG, "onSuccess" + parklotFee.toString());
        owner.parkFee.setCoupon_dicount(parklotFee.getCoupon_dicount());
        owner.parkFee.setOrder_total_fee(parklotFee.getOrder_total_fee());
        // The charge is overwritten as well, so later resets compute the total from the server's
        // charge.
        owner.parkFee.setCharge(parklotFee.getCharge());
        owner.refreshAmounts();
    }

    public void onFailure(String errorCode, String msg) {
        Log.e(owner.TAG, "onSuccess" + msg);
        // The total is set back to the current charge as an integer, with zero discount.
        owner.parkFee.setOrder_total_fee(Integer.valueOf(owner.parkFee.getCharge()));
        owner.parkFee.setCoupon_dicount(0);
        owner.selectedCoupon = null;
        owner.refreshAmounts();
    }

    public void onStart() {
    }

    /**
     * The untyped result is cast to ParklotFee.
     */
    public void onSuccess(Object result) {
        onCouponApplied((ParklotFee) result);
    }
}
