// Stand-in for the JPush SDK's path helper (util.PathUtils): a folder per message in the app's files.
package util;

import android.content.Context;

import java.io.File;

public final class PathUtils {
    private PathUtils() {
    }

    public static String getDownloadPath(Context context, String msgId) {
        File dir = new File(new File(context.getFilesDir(), "push"), msgId);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getResourcePath(Context context, String msgId) {
        return "file://" + getDownloadPath(context, msgId);
    }
}
