/*
 * Receives the outcome of a third-party login for LoginFragment2 through
 * TencentLoginManager.LoginCallback. The loading dialog opens in the constructor, so the listener
 * should be created only when the login actually starts. Each outcome closes the dialog while the
 * host is enabled. Success passes the user info to host.loginByThirdParty; cancel and failure only
 * show the message.
 */
package app.parking;

import app.social.TencentLoginManager;

import com.lorrato.pshare.view.LoadingDialog;

import mobi.brisatia.mobile.sdk.utils.WechatUserInfo;

class WechatLoginListener2 implements TencentLoginManager.LoginCallback {
    final LoginFragment2 host;
    LoadingDialog dialog;

    WechatLoginListener2(LoginFragment2 host) {
        this.host = host;
        dialog = LoadingDialog.show(host.getActivity());
    }

    @Override
    public void onCancel(String errorMsg) {
        if (host.isEnable()) {
            dialog.dismiss();
            host.showToast(errorMsg);
        }
    }

    @Override
    public void onSuccess(WechatUserInfo userInfo) {
        if (host.isEnable()) {
            dialog.dismiss();
            host.loginByThirdParty(userInfo);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if (host.isEnable()) {
            dialog.dismiss();
            host.showToast(errorMsg);
        }
    }
}
