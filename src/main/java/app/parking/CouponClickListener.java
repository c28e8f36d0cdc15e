package app.parking;

import android.os.Bundle;
import android.view.View;

import app.parking2.CouponSelectFragment;

/**
 * Coupon button click listener
 * Navigates to coupon selection screen
 */
class CouponClickListener implements View.OnClickListener {
    final TemporaryPayFragment fragment;

    CouponClickListener(final TemporaryPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // Coupons open only once a fee is loaded. The charge string is parsed and truncated to
        // whole yuan, so a non-numeric charge throws here.
        if (fragment.parkFee != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("totalPay", (int) Double.parseDouble(fragment.parkFee.getCharge()));
            bundle.putString("orderType", fragment.payTypeCode);
            // The coupon screen opens with request code 123, which the result handler has to
            // match.
            fragment.replaceFragment(CouponSelectFragment.class, "CouponsSelectFragment", bundle, 123);
        }
    }
}
