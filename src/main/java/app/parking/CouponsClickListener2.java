/*
 * Opens the coupon picker for the order held by TemporaryPayFragment4, passing the payable amount
 * and order type "17" with request code 123, the code that onFragmentResult checks; nothing
 * happens until the order exists.
 */
package app.parking;

import android.os.Bundle;
import android.view.View;

import app.parking2.CouponSelectFragment;

class CouponsClickListener2 implements View.OnClickListener {
	final TemporaryPayFragment4 fragment;

	CouponsClickListener2(TemporaryPayFragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (this.fragment.orderInfo !=null){
			Bundle bundle = new Bundle();
			// amountPayable is passed as a whole number. "30" gives 30, and "30.5" is truncated
			// to 30.
			bundle.putInt("totalPay", (int) Double.parseDouble(this.fragment.orderInfo.getAmountPayable()));
			bundle.putString("orderType", "17");
			this.fragment.replaceFragment(CouponSelectFragment.class, "CouponsSelectFragment", bundle, 123);
		}
	}
}
