/*
 * Confirm-button listener for the take-car dialog; it reads parkingId and orderId from the
 * fragment when pressed and sends the take-car request.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class TakeCarConfirmListener implements CommonDialog.OnButtonClickListener {
    final OrderDetailFragment2 fragment;

    TakeCarConfirmListener(OrderDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.takeCar(fragment.parkingId, fragment.orderId);
    }
}
