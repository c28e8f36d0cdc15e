// Stand-in for the JPush SDK's downloader (util.FileDownloader): plain HTTP GETs.
package util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloader {
    /** Told where a file was saved, or that it could not be fetched. */
    public interface Listener {
        void onDownloaded(String savePath);

        void onFailed(String url);
    }

    private FileDownloader() {
    }

    /** Up to `tries` attempts, `delayMillis` apart; each connection waits `timeoutSeconds`. */
    public static byte[] downloadBytes(String url, int tries, long delayMillis, int timeoutSeconds) {
        for (int i = 0; i < tries; i++) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(timeoutSeconds * 1000);
                c.setReadTimeout(timeoutSeconds * 1000);
                try {
                    if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = c.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0;) {
                            out.write(buf, 0, n);
                        }
                        in.close();
                        return out.toByteArray();
                    }
                } finally {
                    c.disconnect();
                }
            } catch (Exception e) {
                Log2.logCaught();
            }
            if (i + 1 < tries) {
                try {
                    Thread.sleep(delayMillis);
                } catch (InterruptedException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** Fetches the file in the background into the folder savePath and tells the listener. */
    public static void downloadFile(final String url, final String savePath, final Listener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data = downloadBytes(url, 3, 2000L, 10);
                String path = new File(savePath, FileUtils2.normalizeName(url)).getAbsolutePath();
                if (data != null && FileUtils2.saveFile(path, data, null)) {
                    listener.onDownloaded(path);
                } else {
                    listener.onFailed(url);
                }
            }
        }).start();
    }
}
