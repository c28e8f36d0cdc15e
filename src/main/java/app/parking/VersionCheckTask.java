/*
 * Callback for the version check started by SetUpFragment.checkVersion: a successful result
 * becomes an update dialog that can't be dismissed without a button, and those buttons are handled
 * by the listener classes built here. Start and failure do nothing.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.VersionUpdateInfo;
import com.lorrato.pshare.view.CommonDialog;

class VersionCheckTask extends ApiCallback {

    final SetUpFragment fragment;

    VersionCheckTask(SetUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {}

    @Override
    public void onSuccess(Object object) {
        VersionUpdateInfo updateInfo = (VersionUpdateInfo) object;
        showUpdateDialog(updateInfo);
    }

    public void showUpdateDialog(final VersionUpdateInfo info) {
        // The dialog is built only while fragment.isEnable() is true; otherwise the result is
        // dropped.
        if (fragment.isEnable()) {
            CommonDialog updateDialog = CommonDialog.creatDialog(fragment.getActivity());
            updateDialog.setTitle(R.string.version_update_tip);
            updateDialog.setMessage(info.getNotice());
            // An isNeeded of "1" shows a single confirm button; any other value, such as "0",
            // shows confirm, which downloads, and cancel.
            if (info.getIsNeeded().equals("1")) {
                updateDialog.setCenterButtonInfo(fragment.getString(R.string.confirm),
                        new UpdateConfirmListener2(this));
            } else {
                updateDialog.setLeftButtonInfo(fragment.getString(R.string.confirm),
                        new UpdateDownloadListener(this, info));
                updateDialog.setRightButtonInfo(fragment.getString(R.string.cancel),
                        new UpdateCancelListener2(this));
            }
            // Back and outside touches cannot close the dialog, so the user must pick a button.
            updateDialog.setCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.show();
        }
    }

    @Override
    public void onFailure(String errorNo, String errorMsg) {
    }
}
