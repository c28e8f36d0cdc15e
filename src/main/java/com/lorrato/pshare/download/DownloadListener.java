package com.lorrato.pshare.download;

/**
 * Follows a download of AppDownloader, on the main thread. onCancel ends a download that could
 * not finish.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(long downloadSize, long totalSize);

    void onPause();

    void onCancel();

    void onComplete();
}
