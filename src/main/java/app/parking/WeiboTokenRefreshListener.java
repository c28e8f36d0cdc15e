/*
 * Handles the reply to a Weibo token refresh for LoginFragment2. The response is parsed into a
 * WeiboAccessToken. If parsing succeeds, a WeiboUsersApi built with that token requests the user
 * by uid, and host.weiboRequestListener receives the reply. A null token ends the flow silently,
 * and exceptions are only shown as a toast.
 */
package app.parking;

import android.util.Log;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import app.weiboapi.WeiboUsersApi;
import weiboauth.WeiboAccessToken;

class WeiboTokenRefreshListener implements RequestListener {
    final LoginFragment2 host;

    WeiboTokenRefreshListener(LoginFragment2 host) {
        this.host = host;
    }

    @Override
    public void onWeiboException(WeiboException e) {
        host.showToast(e.getMessage());
    }

    @Override
    public void onComplete(String response) {
        Log.e(host.TAG, "RefreshTokenApi onComplete arg0 =" + response);
        WeiboAccessToken oauth2AccessToken = WeiboAccessToken.parse(response);
        if (oauth2AccessToken != null) {
            WeiboUsersApi api = new WeiboUsersApi(host.getActivity(), "YOUR_WEIBO_APP_KEY", oauth2AccessToken);
            Log.e(host.TAG, "RefreshTokenApi onComplete oauth2AccessToken.getUid() =" + oauth2AccessToken.getUid());
            // The uid is held as a string and parsed to long here; a non-numeric uid throws
            // NumberFormatException, and no user request is sent.
            api.requestUser(Long.parseLong(oauth2AccessToken.getUid()), host.weiboRequestListener);
        }
    }
}
