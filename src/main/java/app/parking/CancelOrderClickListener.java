/*
 * Click handler that asks the detail fragment to fetch parker information for its current orderId,
 * without logging.
 */
package app.parking;

import android.view.View;

class CancelOrderClickListener implements View.OnClickListener {
    final OrderDetailFragment2 owner;

    CancelOrderClickListener(final OrderDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fetchParkerInfo(owner.orderId);
    }
}
