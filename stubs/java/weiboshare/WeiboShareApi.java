// Stand-in for the Sina Weibo SDK's share API, renamed copy. The Weibo client is not installed
// and there is no Weibo sign-in here: a share sent with auth is answered with the auth listener's
// onCancel, a direct send does nothing. handleResponse reads a share response (extras
// "_weibo_resp_errcode" / "_weibo_resp_errstr") from an intent when it carries one.
package weiboshare;

import android.app.Activity;
import android.content.Intent;

import weiboauth.WeiboAuthInfo;
import weiboauth.WeiboAuthListener;

public class WeiboShareApi {
    static final String EXTRA_ERRCODE = "_weibo_resp_errcode";
    static final String EXTRA_ERRSTR = "_weibo_resp_errstr";

    private final String appKey;
    private boolean registered;

    WeiboShareApi(String appKey) {
        this.appKey = appKey;
    }

    public boolean registerApp() {
        registered = true;
        return true;
    }

    public boolean isWeiboAppInstalled() {
        return false;
    }

    public boolean sendRequest(Activity activity, WeiboShareRequest request) {
        return false;
    }

    public boolean sendRequestWithAuth(Activity activity, WeiboShareRequest request, WeiboAuthInfo authInfo,
            String token, WeiboAuthListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
        return false;
    }

    public boolean handleResponse(Intent intent, WeiboHandler.ResponseListener listener) {
        if (intent == null || !intent.hasExtra(EXTRA_ERRCODE)) {
            return false;
        }
        WeiboShareResponse response = new WeiboShareResponse();
        response.errCode = intent.getIntExtra(EXTRA_ERRCODE, 2);
        response.errMsg = intent.getStringExtra(EXTRA_ERRSTR);
        listener.onResponse(response);
        return true;
    }
}
