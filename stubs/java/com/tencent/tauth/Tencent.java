// Stand-in for the Tencent open SDK (QQ sign-in). QQ is not installed here: login answers the
// app's listener with onCancel (not signed in), unless a test's own setSignedInOpenid call names
// the QQ user signed in: then it answers that user's open id and a token. The token set on it is
// kept; c() tells whether a session (token and open id) is set; i() is the token.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    static final int REQUEST_LOGIN = 11101;
    static final int REQUEST_API = 10102;

    private static String sSignedInOpenid;

    private final QQToken token;

    /** For tests: the QQ user the following logins answer with (null: not signed in). */
    public static void setSignedInOpenid(String openid) {
        sSignedInOpenid = openid;
    }

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean c() {
        return !TextUtils.isEmpty(token.accessToken) && !TextUtils.isEmpty(token.openId);
    }

    public QQToken i() {
        return token;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (sSignedInOpenid == null) {
            listener.onCancel();
            return 0;
        }
        try {
            listener.onComplete(new JSONObject().put("openid", sSignedInOpenid)
                    .put("access_token", "token-" + sSignedInOpenid).put("expires_in", "7776000"));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
        return 0;
    }

    public void logout(Context context) {
        token.accessToken = null;
        token.expiresIn = null;
        token.openId = null;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
        token.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    /** Results of QQ's own screens; none come back here, so one with its request code is a cancel. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_API) {
            return false;
        }
        if (listener != null) {
            listener.onCancel();
        }
        return true;
    }
}
