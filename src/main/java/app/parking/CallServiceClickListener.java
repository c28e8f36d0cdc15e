/*
 * Click handler for the rental screen's economic call button; it forwards to the host fragment's
 * callService dialog.
 */
package app.parking;

import android.view.View;

class CallServiceClickListener implements View.OnClickListener {
    final CarRentalFragment host;

    CallServiceClickListener(CarRentalFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        host.callService();
    }
}
