// Stand-in for the Sina Weibo SDK's SSO handler, renamed copy. Its sign-in result comes back as an
// activity result with request code 32973: RESULT_OK with extras completes, anything else is a
// cancel. Without the Weibo client no such result arrives here.
package weibosso;

import android.app.Activity;
import android.content.Intent;

import weiboauth.WeiboAuthInfo;
import weiboauth.WeiboAuthListener;

public class WeiboSsoHandler {
    static final int REQUEST_CODE_SSO_AUTH = 32973;

    private final WeiboAuthInfo authInfo;
    private WeiboAuthListener listener;

    public WeiboSsoHandler(Activity activity, WeiboAuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setAuthListener(WeiboAuthListener listener) {
        this.listener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            listener.onComplete(data.getExtras());
        } else {
            listener.onCancel();
        }
    }
}
