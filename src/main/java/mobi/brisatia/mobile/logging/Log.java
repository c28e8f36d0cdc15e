package mobi.brisatia.mobile.logging;

/**
 * Static logging front for the app: the one-argument forms log under the default tag.
 */
public class Log {
    public static final String TAG = "mobile";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
