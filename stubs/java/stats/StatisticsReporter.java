// Stand-in for the JPush SDK's message statistics: each report (message id, result code, data)
// is kept in the report queue of util.ReportStore instead of being sent to the push server.
package stats;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import util.ReportStore;

public final class StatisticsReporter {
    private StatisticsReporter() {
    }

    public static void report(String msgId, int code, String data, Context context) {
        try {
            JSONObject record = new JSONObject();
            record.put("msg_id", msgId);
            record.put("result", code);
            if (data != null) {
                record.put("data", data);
            }
            ReportStore.report(context, new JSONArray().put(record));
        } catch (Exception e) {
            util.Log2.logCaught();
        }
    }
}
