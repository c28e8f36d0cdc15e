/*
 * Click handler that logs the tap and asks the detail fragment to fetch parker information for its
 * current orderId.
 */
package app.parking;

import android.util.Log;
import android.view.View;

class CancelBookingClickListener implements View.OnClickListener {
    final OrderDetailFragment2 owner;

    CancelBookingClickListener(final OrderDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Log.e(owner.TAG, "取消预约");
        owner.fetchParkerInfo(owner.orderId);
    }
}
