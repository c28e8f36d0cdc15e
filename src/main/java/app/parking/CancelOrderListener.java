/*
 * Asks for confirmation before an order in the record list is cancelled. The adapter reports a
 * cancel click with the order and its row position, and the dialog passes both to
 * ConfirmCancelClickListener, which calls OrderRecordFragment2.cancelOrder.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.CommonDialog;

import app.adapter.OrderRecordAdapter2;

class CancelOrderListener implements OrderRecordAdapter2.OrderCancelListener {
    final OrderRecordFragment2 owner;

    CancelOrderListener(OrderRecordFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancelClick(final CommonOrderInfo order, final int position) {
        CommonDialog dialog = CommonDialog.creatDialog(owner.getActivity());
        dialog.setTitle(R.string.dialog_expire_title);
        dialog.setMessage(owner.getString(R.string.determine_cancel));
        // The left button confirms; order and position are captured here so the later click acts
        // on the same row.
        dialog.setLeftButtonInfo(owner.getString(R.string.common_dialog_confirm), new ConfirmCancelClickListener(this, order, position));
        dialog.setRightButtonInfo(owner.getString(R.string.common_dialog_cancel), new DismissClickListener(this));
        dialog.setCanceledOnTouchOutside(true);
        // Back or an outside tap closes the dialog, and no cancel request is sent.
        dialog.setCancelable(true);
        dialog.show();
    }
}
