// Stand-in for the JPush SDK's file helper (util.FileUtils2).
package util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

public final class FileUtils2 {
    private FileUtils2() {
    }

    /** The file name, without any folder or URL part. */
    public static String normalizeName(String name) {
        return name.substring(name.lastIndexOf('/') + 1);
    }

    public static boolean saveFile(String path, byte[] data, Context context) {
        try {
            File file = new File(path);
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return true;
        } catch (Exception e) {
            Log2.logCaught();
            return false;
        }
    }
}
