/*
 * Opens InvalidCouponFragment through replaceFragment when the invalid-coupon link on the coupon
 * list is tapped.
 */
package app.parking;

import android.view.View;

class OpenInvalidCouponListener implements View.OnClickListener {
    final CouponListFragment couponListFragment;
    OpenInvalidCouponListener(CouponListFragment couponListFragment){
        this.couponListFragment=couponListFragment;
    }

    @Override
    public void onClick(View view) {
        couponListFragment.replaceFragment(InvalidCouponFragment.class);
    }
}
