// Stand-in for the Sina Weibo SDK's token API, renamed copy: there is no Weibo server here, so a
// token refresh answers the listener with a WeiboException (not signed in).
package weiboapi;

import android.content.Context;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class WeiboUserApi {
    private static WeiboUserApi instance;

    public static synchronized WeiboUserApi getInstance(Context context) {
        if (instance == null) {
            instance = new WeiboUserApi();
        }
        return instance;
    }

    public void refreshToken(String appKey, String refreshToken, RequestListener listener) {
        listener.onWeiboException(new WeiboException("{\"error\":\"未登录新浪微博\",\"error_code\":21301}"));
    }
}
