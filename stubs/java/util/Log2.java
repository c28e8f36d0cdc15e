// Stand-in for the JPush SDK's internal logger (util.Log2): each call logs, under the tag "Log2",
// the method that called it, or the tag and text it is given.
package util;

import android.util.Log;

public final class Log2 {
    private static final String TAG = "Log2";

    private Log2() {
    }

    private static String caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        StackTraceElement e = stack.length > 2 ? stack[2] : stack[stack.length - 1];
        return e.getClassName() + "." + e.getMethodName() + ":" + e.getLineNumber();
    }

    public static void trace() {
        Log.v(TAG, caller());
    }

    public static void verbose() {
        Log.v(TAG, caller());
    }

    public static void debug() {
        Log.d(TAG, caller());
    }

    public static void debug(String tag, String text) {
        Log.d(tag, text);
    }

    public static void info() {
        Log.i(TAG, caller());
    }

    public static void notice() {
        Log.i(TAG, caller());
    }

    public static void warn() {
        Log.w(TAG, caller());
    }

    public static void warn(String tag, String text) {
        Log.w(tag, text);
    }

    public static void error() {
        Log.e(TAG, caller());
    }

    public static void logCaught() {
        Log.w(TAG, "caught at " + caller());
    }

    public static void logException() {
        Log.e(TAG, "exception at " + caller());
    }
}
