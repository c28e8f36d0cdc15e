package mobi.brisatia.mobile.sdk.pay;

import mobi.brisatia.mobile.sdk.utils.WechatUserInfo;

/**
 * The outcome of {@link PayManager#login}; code is the login type asked for.
 */
public interface OnLoginListener {

    void onSuccess(int code, String message, WechatUserInfo userInfo);

    void onFailuire(int code, String message);

    void onCancel(int code, String message);

    /** The login channel's app is not on the device. */
    void onUninstalled(String message);
}
