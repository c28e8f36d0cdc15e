package mobi.brisatia.mobile.service.crash;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

/**
 * Catches uncaught exceptions: writes each as a report file in the app's files/crash folder, tells
 * the listener, then hands the exception on to the handler that was there before.
 */
public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    private final File dir;
    private final CrashReportListener listener;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashReportHandler(Context context, CrashReportListener listener) {
        this.dir = new File(context.getFilesDir(), "crash");
        this.listener = listener;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static void install(Context context, CrashReportListener listener) {
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(context, listener));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            StringWriter trace = new StringWriter();
            error.printStackTrace(new PrintWriter(trace));
            JSONObject json = new JSONObject();
            json.put("thread", thread.getName());
            json.put("cause", String.valueOf(error));
            json.put("trace", trace.toString());
            dir.mkdirs();
            File file = new File(dir, "crash-" + System.currentTimeMillis() + ".json");
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(json.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            listener.report(file.getPath(), json.toString(), trace.toString(), null, null, String.valueOf(error));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
