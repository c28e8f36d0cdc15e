/*
 * Confirm-button handler of the optional-update dialog: it toasts that the download runs in the
 * background, then asks the activity's AppDownloader to fetch the update URL from the version
 * info, titled with the app name and the update label, reporting to DownloadProgressListener2.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.download.AppDownloader;
import com.lorrato.pshare.model.VersionUpdateInfo;
import com.lorrato.pshare.view.CommonDialog;

class UpdateDownloadListener implements CommonDialog.OnButtonClickListener {

    final VersionCheckTask task;
    final VersionUpdateInfo info;

    UpdateDownloadListener(VersionCheckTask task, VersionUpdateInfo info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        task.fragment.showToast(R.string.background_downloading);
        AppDownloader downloader = AppDownloader.getInstance(task.fragment.getActivity());
        downloader.download(info.getUpdateUrl(),
                task.fragment.getString(R.string.app_name),
                task.fragment.getString(R.string.install_version_update),
                new DownloadProgressListener2(this));
    }
}
