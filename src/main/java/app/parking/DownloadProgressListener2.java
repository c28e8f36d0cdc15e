/*
 * Progress listener for the update download started by UpdateDownloadListener; only completion
 * acts, setting the application's update state to true, while start, progress, pause and cancel
 * are ignored.
 */
package app.parking;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.download.DownloadListener;

class DownloadProgressListener2 implements DownloadListener {
    final UpdateDownloadListener parent;

    DownloadProgressListener2(UpdateDownloadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {}

    @Override
    public void onProgress(long current, long target) {}

    @Override
    public void onPause() {}

    @Override
    public void onCancel() {}

    @Override
    public void onComplete() {
        MobileApplication.instance.setUpdateState(true);
    }
}
