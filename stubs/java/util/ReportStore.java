// Stand-in for the JPush SDK's report store (util.ReportStore): save/load keep a JSON object per
// key; report() appends the records it is given to the queue of reports that the push server
// would have received (the queue is kept under "queue", as a JSON array); recordSize keeps the
// last cached size.
package util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReportStore {
    private static final String QUEUE = "queue";

    private ReportStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("push_reports", Context.MODE_PRIVATE);
    }

    public static JSONObject load(Context context, String key) {
        String s = prefs(context).getString("object:" + key, null);
        try {
            return s == null ? null : new JSONObject(s);
        } catch (Exception e) {
            return null;
        }
    }

    public static void save(Context context, String key, JSONObject json) {
        if (json == null) {
            prefs(context).edit().remove("object:" + key).commit();
        } else {
            prefs(context).edit().putString("object:" + key, json.toString()).commit();
        }
    }

    public static void recordSize(Context context, int size) {
        prefs(context).edit().putInt("size", size).commit();
    }

    public static synchronized void report(Context context, JSONArray records) {
        JSONArray queue;
        try {
            queue = new JSONArray(prefs(context).getString(QUEUE, "[]"));
        } catch (Exception e) {
            queue = new JSONArray();
        }
        for (int i = 0; i < records.length(); i++) {
            queue.put(records.opt(i));
        }
        prefs(context).edit().putString(QUEUE, queue.toString()).commit();
    }
}
