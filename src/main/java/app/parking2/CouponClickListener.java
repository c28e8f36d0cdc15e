package app.parking2;

import android.os.Bundle;
import android.view.View;

class CouponClickListener implements View.OnClickListener {
    final TemporaryPayFragment fragment;

    CouponClickListener(TemporaryPayFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // Ignored until an order exists. The payable amount is passed as a whole number: "12"
        // gives 12, and "12.5" is truncated to 12.
        if (fragment.orderInfo != null) {
            final Bundle args = new Bundle();
            args.putInt("totalPay", (int) Double.parseDouble(fragment.orderInfo.getAmountPayable()));
            args.putString("orderType", "11");
            // 123 must match the request code checked in TemporaryPayFragment.onFragmentResult.
            fragment.replaceFragment(CouponSelectFragment.class, "CouponsSelectFragment", args, 123);
        }
    }
}
