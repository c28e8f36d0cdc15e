/*
 * Saves uncaught exceptions as small JSON files and replays them to a CrashReportListener. install
 * builds the handler, which first captures the current default handler. It then makes itself the
 * default and reports every file left in the crash folder. uncaughtException writes one new file
 * and then passes the exception to the captured handler.
 */
package mobi.brisatia.mobile.service.crash;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

/**
 * Catches uncaught exceptions: writes each as a report file in the app's files/crash folder, then
 * hands the exception on to the handler that was there before. The process ends there, so the
 * reports are handed to the listener at the next start (install).
 */
public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    private final File dir;
    private final CrashReportListener listener;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashReportHandler(Context context, CrashReportListener listener) {
        this.dir = new File(context.getFilesDir(), "crash");
        this.listener = listener;
        // Captured before install replaces the default. In the other order, previous would be this
        // handler itself and would call itself on every crash.
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static void install(Context context, CrashReportListener listener) {
        CrashReportHandler handler = new CrashReportHandler(context, listener);
        Thread.setDefaultUncaughtExceptionHandler(handler);
        handler.reportEarlierCrashes();
    }

    private void reportEarlierCrashes() {
        File[] reports = dir.listFiles();
        // listFiles returns null when the folder does not exist yet, as before the first recorded
        // crash.
        if (reports == null) {
            return;
        }
        for (File file : reports) {
            try {
                byte[] bytes = new byte[(int) file.length()];
                FileInputStream in = new FileInputStream(file);
                try {
                    new DataInputStream(in).readFully(bytes);
                } finally {
                    in.close();
                }
                JSONObject json = new JSONObject(new String(bytes, "UTF-8"));
                // Passes the path, the full JSON text, and the stored trace and cause, with the
                // fourth and fifth arguments null.
                listener.report(file.getPath(), json.toString(), json.optString("trace"), null, null,
                        json.optString("cause"));
            } catch (Exception e) {
                // A file that cannot be read or parsed is skipped after printing the error, and
                // the rest are still reported.
                e.printStackTrace();
            }
        }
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
            // The millisecond timestamp gives each report its own name unless two crashes share a
            // millisecond.
            File file = new File(dir, "crash-" + System.currentTimeMillis() + ".json");
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(json.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            // Any failure while writing is swallowed, so the previous handler below still runs.
            e.printStackTrace();
        }
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
