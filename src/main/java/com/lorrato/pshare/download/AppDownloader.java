/*
 * Keeps one downloader per process, built from the application context, and streams an HTTP
 * response into a temporary .part file on a new thread. Progress and the final outcome are posted
 * to a main-looper Handler, so listener calls and the Toast run on the UI thread. The target file
 * appears only through a rename after the whole body is read; an IOException, a non-200 status or
 * a failed rename ends with onCancel instead of onComplete.
 */
package com.lorrato.pshare.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file (the new version's package) over HTTP into the app's files, as title + ".apk",
 * on a background thread; the listener hears start, progress, completion or cancel on the main
 * thread, and the description is shown when the file is there.
 */
public class AppDownloader {
    private static final String TAG = "AppDownloader";
    private static AppDownloader instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AppDownloader(Context context) {
        // The application context outlives any activity, so the shared instance does not keep a
        // closed screen alive.
        this.context = context.getApplicationContext();
    }

    public static AppDownloader getInstance(Context context) {
        // The first caller's context is used; later calls return the same instance whatever
        // context they pass.
        if (instance == null) {
            instance = new AppDownloader(context);
        }
        return instance;
    }

    private File getFile(String title) {
        return new File(context.getFilesDir(), title + ".apk");
    }

    public void download(final String url, final String title, final String description, final DownloadListener listener) {
        final File file = getFile(title);
        // Runs on the caller's thread before the worker starts, so it always precedes the progress
        // and outcome callbacks.
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                File part = new File(file.getPath() + ".part");
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Any status but 200 is turned into an IOException, which the catch below
                    // logs, and the listener then gets onCancel.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    // getContentLength gives -1 when the server sends no length, and listeners
                    // then receive -1 as totalSize.
                    final long total = connection.getContentLength();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(part);
                    try {
                        byte[] buffer = new byte[8192];
                        long size = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            size += n;
                            // Copied into a final local because the posted Runnable runs after
                            // this iteration; a 20,000-byte body read in full 8192-byte chunks
                            // posts 8192, 16384, then 20000.
                            final long current = size;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(current, total);
                                }
                            });
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    // Renamed only after both streams are closed, so the final file never holds a
                    // partial body; if the rename fails, done stays false.
                    done = part.renameTo(file);
                } catch (IOException e) {
                    Log.e(TAG, "download " + url + " failed: " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // After a successful rename the .part file no longer exists, so this only
                    // removes a leftover from a failed or interrupted download.
                    part.delete();
                }
                final boolean complete = done;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (complete) {
                            Toast.makeText(context, description, Toast.LENGTH_LONG).show();
                            listener.onComplete();
                        } else {
                            listener.onCancel();
                        }
                    }
                });
            }
        }).start();
    }
}
