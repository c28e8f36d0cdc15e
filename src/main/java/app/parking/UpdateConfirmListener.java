/*
 * Center-button handler of the mandatory update dialog. It records the update as accepted, tells
 * the user that the download runs in the background, and starts AppDownloader on the update URL,
 * with the app name and the install text as labels.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.download.AppDownloader;
import com.lorrato.pshare.model.VersionUpdateInfo;
import com.lorrato.pshare.view.CommonDialog;

class UpdateConfirmListener implements CommonDialog.OnButtonClickListener {
    final VersionUpdateCallback parent;
    final VersionUpdateInfo info;

    UpdateConfirmListener(VersionUpdateCallback callback,VersionUpdateInfo info1){
        this.parent=callback;
        this.info=info1;
    }

    @Override
    public void onClick(View v) {
        MobileApplication.localStore.setUpdateAccepted(true);
        parent.homeFragment.showToast(R.string.background_downloading);
        // Download events go to a DownloadConfirmListener built with this listener.
        AppDownloader.getInstance(parent.homeFragment.getActivity()).download(info.getUpdateUrl(),  parent.homeFragment.getString(R.string.app_name), parent.homeFragment.getString(R.string.install_version_update), new DownloadConfirmListener(this));
    }
}
