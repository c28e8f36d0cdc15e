/*
 * Click listener that opens the confirmation dialog first; the request is sent only from that
 * dialog's confirm button.
 */
package app.parking;

import android.view.View;

class TakeCarClickListener implements View.OnClickListener {
    final OrderDetailFragment2 fragment;

    TakeCarClickListener(OrderDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showTakeCarDialog();
    }
}
