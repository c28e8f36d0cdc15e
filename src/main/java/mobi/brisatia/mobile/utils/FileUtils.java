package mobi.brisatia.mobile.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /** Deletes the file (or directory with its content) on a background thread. */
    public static void delFileAsync(final String path) {
        new Thread("delFileAsync") {
            @Override
            public void run() {
                delete(new File(path));
            }
        }.start();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
