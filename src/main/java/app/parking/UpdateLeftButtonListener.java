/*
 * Confirm-button handler of the optional update dialog. Like UpdateConfirmListener, it marks the
 * update as accepted and starts the background download. Its download events go to
 * DownloadProgressListener, which sets the accepted flag again when the download completes.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.download.AppDownloader;
import com.lorrato.pshare.model.VersionUpdateInfo;
import com.lorrato.pshare.view.CommonDialog;

class UpdateLeftButtonListener implements CommonDialog.OnButtonClickListener {
    final VersionUpdateCallback parent;
    final VersionUpdateInfo info;

    UpdateLeftButtonListener(VersionUpdateCallback callback,VersionUpdateInfo info1){
        this.parent=callback;
        this.info=info1;
    }

    @Override
    public void onClick(View v) {
        MobileApplication.localStore.setUpdateAccepted(true);
        parent.homeFragment.showToast(R.string.background_downloading);
        AppDownloader.getInstance(parent.homeFragment.getActivity()).download(info.getUpdateUrl(),  parent.homeFragment.getString(R.string.app_name), parent.homeFragment.getString(R.string.install_version_update), new DownloadProgressListener(this));
    }
}
