/*
 * Download listener for the optional-update path started by UpdateLeftButtonListener. It ignores
 * start, progress, pause and cancel events and, on completion, records in the local store that the
 * update was accepted.
 */
package app.parking;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.download.DownloadListener;

class DownloadProgressListener implements DownloadListener {
    final UpdateLeftButtonListener parent;

    DownloadProgressListener(UpdateLeftButtonListener listener){
        this.parent=listener;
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
