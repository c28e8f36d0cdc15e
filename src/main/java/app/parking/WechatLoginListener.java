/*
 * Receives the result of the WeChat login started by LoginFragment2.loginWithWechat. On success it
 * tags the user info with platform type "01" and passes it to loginByThirdParty. On failure, on
 * cancel or on the uninstalled callback, it enables the WeChat button again, since loginWithWechat
 * disabled it, and shows the SDK's message.
 */
package app.parking;

import android.util.Log;

import mobi.brisatia.mobile.sdk.pay.OnLoginListener;
import mobi.brisatia.mobile.sdk.utils.WechatUserInfo;

class WechatLoginListener implements OnLoginListener {
    final LoginFragment2 fragment;

    WechatLoginListener(LoginFragment2 fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(int code, String message, WechatUserInfo wechatUserInfo) {
        Log.e(fragment.TAG, "wechatUserInfo =" + wechatUserInfo.toString());
        wechatUserInfo.setPlatformType("01");
        fragment.loginByThirdParty(wechatUserInfo);
    }
    @Override
    public void onFailuire(int code, String message) {
        fragment.wechatLoginButton.setEnabled(true);
        fragment.showToast(message);
    }

    @Override
    public void onCancel(int code, String message) {
        fragment.wechatLoginButton.setEnabled(true);
        fragment.showToast(message);
    }

    @Override
    public void onUninstalled(String s) {
        fragment.wechatLoginButton.setEnabled(true);
        fragment.showToast(s);
    }
}
