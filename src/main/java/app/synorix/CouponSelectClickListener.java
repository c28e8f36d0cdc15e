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
            // totalPay must parse as a whole number: "12" works, while "12.5" throws
            // NumberFormatException.
            b.putInt("totalPay", Integer.valueOf(fragment.orderInfo.getAmountPayable()));
            b.putString("orderType", fragment.orderType);
            fragment.replaceFragment(CouponSelectFragment.class, "CouponsSelectFragment", b, 123);
        }
    }
}
