// Stand-in for the Sina Weibo SDK's error model, renamed copy: read from an error reply
// ({"error":..., "error_code":...}); other text is kept as the error.
package app.weibomodel;

import org.json.JSONObject;

public class WeiboError {
    public String error;
    public String errorCode;

    public static WeiboError parse(String text) {
        WeiboError e = new WeiboError();
        try {
            JSONObject o = new JSONObject(text);
            e.error = o.optString("error");
            e.errorCode = o.optString("error_code");
        } catch (Exception ex) {
            e.error = text;
        }
        return e;
    }

    @Override
    public String toString() {
        return errorCode == null ? String.valueOf(error) : error + "(" + errorCode + ")";
    }
}
