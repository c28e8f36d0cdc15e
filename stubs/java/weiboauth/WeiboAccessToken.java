// Stand-in for the Sina Weibo SDK's access token (also imported as app.weiboauth.WeiboAccessToken):
// uid, token, refresh token and expiry (absolute time in ms; getExpiresIn/setExpiresIn keep the same
// value, which is what the app's token store writes and reads back). It is read from an auth Bundle
// or a JSON reply, whose "expires_in" is in seconds from now.
package weiboauth;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

public class WeiboAccessToken {
    private String uid = "";
    private String accessToken = "";
    private String refreshToken = "";
    private long expiresTime;

    public static WeiboAccessToken fromBundle(Bundle values) {
        if (values == null) {
            return null;
        }
        WeiboAccessToken token = new WeiboAccessToken();
        token.uid = values.getString("uid", "");
        token.accessToken = values.getString("access_token", "");
        token.refreshToken = values.getString("refresh_token", "");
        token.setExpiresInSeconds(values.getString("expires_in"));
        return token;
    }

    public static WeiboAccessToken parseAccessToken(Bundle values) {
        return fromBundle(values);
    }

    public static WeiboAccessToken parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            WeiboAccessToken token = new WeiboAccessToken();
            token.uid = o.optString("uid");
            token.accessToken = o.optString("access_token");
            token.refreshToken = o.optString("refresh_token");
            token.setExpiresInSeconds(o.optString("expires_in"));
            return token;
        } catch (Exception e) {
            return null;
        }
    }

    private void setExpiresInSeconds(String seconds) {
        if (!TextUtils.isEmpty(seconds) && !"0".equals(seconds)) {
            expiresTime = System.currentTimeMillis() + Long.parseLong(seconds) * 1000L;
        }
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(accessToken) && (expiresTime == 0 || System.currentTimeMillis() < expiresTime);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public long getExpiresIn() {
        return expiresTime;
    }

    public void setExpiresIn(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
