/*
 * Follows the download of a mandatory update; only completion has an effect.
 */
package app.parking;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.download.DownloadListener;

/**
 * Follows the mandatory-update download. Only completion acts, storing the update as accepted.
 */
class DownloadConfirmListener implements DownloadListener {
    final UpdateConfirmListener parent;

    DownloadConfirmListener(UpdateConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(long downloadSize, long totalSize) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete() {
        MobileApplication.localStore.setUpdateAccepted(true);
    }
}
