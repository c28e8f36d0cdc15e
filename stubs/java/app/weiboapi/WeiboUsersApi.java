// Stand-in for the Sina Weibo SDK's users API, renamed copy: there is no Weibo server here, so a
// user request answers the listener with a WeiboException (not signed in), but with a valid token:
// then with a plain profile of the requested user.
package app.weiboapi;

import android.content.Context;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import weiboauth.WeiboAccessToken;

public class WeiboUsersApi {
    private final WeiboAccessToken token;

    public WeiboUsersApi(Context context, String appKey, WeiboAccessToken token) {
        this.token = token;
    }

    public void requestUser(long uid, RequestListener listener) {
        if (token == null || !token.isSessionValid()) {
            listener.onWeiboException(new WeiboException("{\"error\":\"未登录新浪微博\",\"error_code\":21301}"));
            return;
        }
        try {
            listener.onComplete(new JSONObject().put("idstr", String.valueOf(uid))
                    .put("screen_name", "微博用户").put("gender", "m").toString());
        } catch (JSONException e) {
            listener.onWeiboException(new WeiboException(e.getMessage()));
        }
    }
}
