/*
 * Confirm-button handler for the cancel dialog. It keeps the order and list position given when
 * the dialog was built and passes them through the dialog shower to
 * OrderRecordFragment.cancelOrder.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.CommonDialog;

class ConfirmButtonListener implements CommonDialog.OnButtonClickListener {
    final CancelDialogShower owner;
    final int position;
    final CommonOrderInfo order;

    ConfirmButtonListener(final CancelDialogShower owner, final CommonOrderInfo order, final int position) {
        this.owner = owner;
        this.position = position;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        owner.owner.cancelOrder(order, position);
    }
}
