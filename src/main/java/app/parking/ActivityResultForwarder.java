/*
 * Routes activity results that the main activity passes to its listener into the login fragment's
 * third-party login flows. A result whose request code matches one of the two Tencent codes goes
 * to the Tencent SDK, with the login listener of the shared TencentLoginManager. Any other result
 * goes to the button last captured by ButtonCaptureListener, but only when that button is a Weibo
 * LoginButton.
 */
package app.parking;

import android.content.Intent;

import app.social.TencentLoginManager;

import com.lorrato.pshare.activity.MainActivity;
import com.sina.weibo.sdk.widget.LoginButton;
import com.tencent.tauth.Tencent;

class ActivityResultForwarder implements MainActivity.OnActivityResultListener {
    final LoginFragment2 host;

    ActivityResultForwarder(LoginFragment2 host) {
        this.host = host;
    }

    @Override
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        // request codes used by the Tencent SDK
        if (requestCode == 11101
                || requestCode == 10102) {
            TencentLoginManager tencentLoginManager = TencentLoginManager.getInstance(host.getActivity(), "YOUR_QQ_APP_ID");
            Tencent.onActivityResultData(requestCode, resultCode, data, tencentLoginManager.loginListener);
        } else {
            // actionButton stays null until a click has been captured, so a non-Tencent result
            // that arrives before any click is dropped.
            if (host.actionButton != null && host.actionButton instanceof LoginButton) {
                ((LoginButton) host.actionButton).a(requestCode, resultCode, data);
            }
        }
    }
}
