/*
 * Receives the list adapter's cancel event and shows a confirm dialog for that row. The confirm
 * button gets a ConfirmButtonListener holding the order and row position, which later calls
 * OrderRecordFragment.cancelOrder.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.CommonDialog;

import app.adapter.OrderRecordAdapter3;

class CancelDialogShower implements OrderRecordAdapter3.CancelListener {
    final OrderRecordFragment owner;

    CancelDialogShower(final OrderRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(CommonOrderInfo order,
                         final int position) {
        CommonDialog dialog = CommonDialog
                .creatDialog(owner.getActivity());
        dialog.setTitle(R.string.dialog_expire_title);
        dialog.setMessage(owner.getString(R.string.determine_cancel));
        // Confirm sits on the left button; the order and position are captured now so the later
        // click cancels this exact row.
        dialog.setLeftButtonInfo(owner.getString(R.string.common_dialog_confirm), new ConfirmButtonListener(this, order, position));
        dialog.setRightButtonInfo(owner.getString(R.string.common_dialog_cancel), new DismissButtonListener(this));
        // Touching outside the dialog or pressing back closes it without cancelling the order.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }
}
