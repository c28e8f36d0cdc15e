/*
 * Click listener that sends the pay request, reading orderId and parkingId from the fragment at
 * click time so the latest poll's values are used.
 */
package app.parking;

import android.view.View;

class PayOrderClickListener implements View.OnClickListener {
    final OrderDetailFragment2 fragment;

    PayOrderClickListener(OrderDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.payOrder(fragment.orderId, fragment.parkingId);
    }
}
