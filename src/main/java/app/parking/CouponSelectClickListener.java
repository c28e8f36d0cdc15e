package app.parking;

import android.os.Bundle;
import android.view.View;

import app.parking2.CouponSelectFragment;

class CouponSelectClickListener implements View.OnClickListener{
    final TemporaryPayFragment2 fragment;
    CouponSelectClickListener(TemporaryPayFragment2 temporaryPayFragment2) {
        this.fragment=temporaryPayFragment2;
    }

    @Override
    public void onClick(View v) {
        // getAmountPayable is passed as a whole number: a decimal string such as "12.5" is
        // truncated to 12. Nothing opens while orderInfo is null.
        if (fragment.orderInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("totalPay", (int) Double.parseDouble(fragment.orderInfo.getAmountPayable()));
            bundle.putString("orderType", fragment.orderType);
            fragment.replaceFragment(CouponSelectFragment.class, "CouponsSelectFragment", bundle, 123);
        }
    }
}
