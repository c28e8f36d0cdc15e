/*
 * Reacts to a pay tap on an order in OrderRecordFragment2's list by replacing that screen with
 * TemporaryPayFragment4. That fragment reads the order from the "orderInfo" argument, so it shows
 * this order instead of creating a new one.
 */
package app.parking;

import android.os.Bundle;

import app.adapter.OrderRecordAdapter2;
import com.lorrato.pshare.model.CommonOrderInfo;

class OrderSelectListener implements OrderRecordAdapter2.OrderPayListener {
	final OrderRecordFragment2 fragment;

	OrderSelectListener(OrderRecordFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPayClick(CommonOrderInfo order) {
		Bundle args = new Bundle();
		args.putParcelable("orderInfo", order);
		fragment.replaceFragment(TemporaryPayFragment4.class, args);
	}
}
