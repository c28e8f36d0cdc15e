/*
 * Payment handler for list rows. It packs the tapped order and its order type into a Bundle under
 * "orderInfo" and "orderType", then opens TemporaryPayFragment with that Bundle.
 */
package app.parking;

import android.os.Bundle;

import com.lorrato.pshare.model.CommonOrderInfo;

import app.adapter.OrderRecordAdapter3;
import app.synorix.TemporaryPayFragment;

class OrderDetailClickListener implements OrderRecordAdapter3.PaymentListener {
    final OrderRecordFragment owner;

    OrderDetailClickListener(final OrderRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPayment(CommonOrderInfo order) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderInfo", order);
        bundle.putString("orderType", order.getOrderType());
        owner.replaceFragment(TemporaryPayFragment.class, bundle);
    }
}
