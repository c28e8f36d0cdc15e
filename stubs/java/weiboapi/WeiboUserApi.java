// Stand-in for the Sina Weibo SDK's token API, renamed copy: there is no Weibo server here, so a
// token refresh answers the listener with a WeiboException (not signed in), but for a refresh
// token the login button stand-in issued ("refresh-" + uid): then with a new token of that uid.
package weiboapi;

import android.content.Context;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboUserApi {
    private static final String ISSUED = "refresh-";
    private static WeiboUserApi instance;

    public static synchronized WeiboUserApi getInstance(Context context) {
        if (instance == null) {
            instance = new WeiboUserApi();
        }
        return instance;
    }

    public void refreshToken(String appKey, String refreshToken, RequestListener listener) {
        if (refreshToken == null || !refreshToken.startsWith(ISSUED)) {
            listener.onWeiboException(new WeiboException("{\"error\":\"未登录新浪微博\",\"error_code\":21301}"));
            return;
        }
        String uid = refreshToken.substring(ISSUED.length());
        try {
            listener.onComplete(new JSONObject().put("uid", uid).put("access_token", "token-" + uid)
                    .put("refresh_token", refreshToken).put("expires_in", "3600").toString());
        } catch (JSONException e) {
            listener.onWeiboException(new WeiboException(e.getMessage()));
        }
    }
}
