/*
 * Confirm button of the cancel dialog. It holds the order and row position captured when the
 * dialog opened and passes them to OrderRecordFragment2.cancelOrder through the
 * CancelOrderListener's owner.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.CommonDialog;

class ConfirmCancelClickListener implements CommonDialog.OnButtonClickListener {
    final CancelOrderListener owner;
    final CommonOrderInfo info;
    final int position;

    ConfirmCancelClickListener(CancelOrderListener owner, CommonOrderInfo info, int position) {
        this.owner = owner;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.owner.cancelOrder(info, position);
    }
}
