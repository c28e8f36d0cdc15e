/*
 * Shows the version-update dialog when the version check for HomeFragment succeeds, but only while
 * the fragment is still enabled; failures are ignored. The dialog cannot be dismissed with back or
 * a touch outside it, so it closes only through its buttons.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.VersionUpdateInfo;
import com.lorrato.pshare.view.CommonDialog;

class VersionUpdateCallback extends ApiCallback {
    final HomeFragment homeFragment;

    VersionUpdateCallback(HomeFragment fragment){
        homeFragment=fragment;
    }

    @Override
    public void onSuccess(Object result) {
        showUpdateDialog((VersionUpdateInfo)result);
    }

    @Override
    public void onStart() {

    }

    public void showUpdateDialog(final VersionUpdateInfo info) {
        if (homeFragment.isEnable()){
            final CommonDialog dialog = CommonDialog.creatDialog(homeFragment.getActivity());
            dialog.setTitle(R.string.version_update_tip);
            dialog.setMessage(info.getNotice());
            // getIsNeeded "1" gives a single confirm button with UpdateConfirmListener and no way
            // to decline. Any other value gives confirm with UpdateLeftButtonListener and cancel
            // with UpdateCancelListener.
            if (info.getIsNeeded().equals("1")) {
                //强制升级
                dialog.setCenterButtonInfo(homeFragment.getString(R.string.confirm), new UpdateConfirmListener(this,info));
            } else {
                //非强制升级
                dialog.setLeftButtonInfo(homeFragment.getString(R.string.confirm), new UpdateLeftButtonListener(this,info));
                dialog.setRightButtonInfo(homeFragment.getString(R.string.cancel), new UpdateCancelListener(this));
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    public void onFailure(String code, String message) {

    }

}
