/*
 * Item-click handler for the order list that opens OrderDetailFragment with the tapped order
 * stored under "orderInfo".
 */
package app.parking;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorrato.pshare.model.CommonOrderInfo;

import order.detail.OrderDetailFragment;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderRecordFragment owner;

    OrderItemClickListener(final OrderRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        CommonOrderInfo order = (CommonOrderInfo) parent
                .getItemAtPosition(position);
        // Taps on position 0, and on orders whose status is not "11", do nothing; putting the
        // literal first also makes a null status compare false.
        if (position != 0 && "11".equals(order.getOrderStatus())) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("orderInfo", order);
            owner.replaceFragment(OrderDetailFragment.class, bundle);
        }
    }
}
