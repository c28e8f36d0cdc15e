// Stand-in for the Sina Weibo SDK's users API, renamed copy: there is no Weibo server here, so a
// user request answers the listener with a WeiboException (not signed in).
package app.weiboapi;

import android.content.Context;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import weiboauth.WeiboAccessToken;

public class WeiboUsersApi {
    public WeiboUsersApi(Context context, String appKey, WeiboAccessToken token) {
    }

    public void requestUser(long uid, RequestListener listener) {
        listener.onWeiboException(new WeiboException("{\"error\":\"未登录新浪微博\",\"error_code\":21301}"));
    }
}
