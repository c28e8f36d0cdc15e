/*
 * Callback for cancelling one order from the list. It shows a loading dialog at start; on success
 * it removes the row at the captured position and lowers the app-wide order counter, and on
 * failure it only closes the dialog.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.LoadingDialog;

class ListCancelCallback extends ApiCallback {
    final OrderRecordFragment owner;
    final int position;
    LoadingDialog dialog;

    ListCancelCallback(final OrderRecordFragment owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        this.handleListCancelled((String) result);
    }

    @Override
    public void onStart() {
        if (owner.isEnable()) {
            dialog = LoadingDialog.create(owner.getActivity());
            dialog.show();
        }
    }

    public void handleListCancelled(final String result) {
        if (!owner.isEnable()) {
            return;
        }
        dialog.dismiss();
        // position is the index captured when the dialog was shown, so it has to still point at
        // that row when the reply arrives.
        owner.adapter.remove(position);
        // Lowers either the monthly or the equity counter, chosen by the fragment's orderType.
        owner.decrementOrderCount();
    }

    @Override
    public void onFailure(String errorCode, String msg) {
        if (owner.isEnable()) {
            dialog.dismiss();
        }
    }
}
