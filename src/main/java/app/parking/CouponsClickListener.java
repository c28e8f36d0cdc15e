/*
 * Opens CouponSelectFragment for the current order, passing its payable amount and order type
 * "10"; the tap does nothing until an order exists.
 */
package app.parking;

import android.os.Bundle;
import android.view.View;

import app.parking2.CouponSelectFragment;

class CouponsClickListener implements View.OnClickListener {
    final TemporaryPayFragment3 fragment;

    CouponsClickListener(TemporaryPayFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.orderInfo != null) {
            Bundle bundle = new Bundle();
            // The amount is passed as a whole number. A value such as "12.5" is truncated to 12.
            bundle.putInt("totalPay", (int) Double.parseDouble(this.fragment.orderInfo.getAmountPayable()));
            bundle.putString("orderType", "10");
            // Request code 123 is the one TemporaryPayFragment3.onFragmentResult handles to apply
            // the chosen coupon.
            this.fragment.replaceFragment(CouponSelectFragment.class, "CouponsSelectFragment", bundle, 123);
        }

    }
}
