package app.synorix;

import android.os.Bundle;
import android.view.View;

import app.parking2.CouponSelectFragment;

/**
 * Opens coupon selection only when an order exists.
 */
class CouponSelectClickListener implements View.OnClickListener {


    final TemporaryPayFragment fragment;
    CouponSelectClickListener(TemporaryPayFragment i){
        fragment = i;
    }
    @Override
    public void onClick(View v) {
        //  选择优惠券
        if (fragment.orderInfo != null) {
            Bundle b = new Bundle();
            // totalPay is passed as a whole number: "12" gives 12, and a fractional
            // amount such as "12.5" is truncated to 12.
            b.putInt("totalPay", (int) Double.parseDouble(fragment.orderInfo.getAmountPayable()));
            b.putString("orderType", fragment.orderType);
            fragment.replaceFragment(CouponSelectFragment.class, "CouponsSelectFragment", b, 123);
        }
    }
}
