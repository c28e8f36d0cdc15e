/*
 * Server callback for deleting one car: it shows a loading dialog at start; on success it toasts
 * and removes the row at the stored position from the host's list adapter, and on failure it shows
 * the server message.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.LoadingDialog;

class DeleteCarCallback extends ApiCallback {
    LoadingDialog dialog;
    final CarListFragment host;
    final int position;

    DeleteCarCallback(CarListFragment fragment, int position) {
        this.host = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(Object arg0) {
        onDeleteSuccess((String) arg0);
    }

    @Override
    public void onStart() {
        if (host.isEnable()) {
            dialog = LoadingDialog.create(host.getActivity());
            dialog.show();
        }
    }

    public void onDeleteSuccess(String ret) {
        if (host.isEnable() && host.isEnable()) {
            dialog.dismiss();
            host.showToast("删除成功！");
            // position is the header-adjusted index captured when the dialog opened, so it must
            // still point at the same row.
            host.listAdapter.remove(position);
        }
    }

    @Override
    public void onFailure(String errorNo, String msg) {
        if (host.isEnable()) {
            dialog.dismiss();
            host.showToast(msg);
        }
    }
}
