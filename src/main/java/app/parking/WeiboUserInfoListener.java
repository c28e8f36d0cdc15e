/*
 * Converts a Weibo user-info reply into a WechatUserInfo and passes it to host.handleWechatUser.
 * The profile's id becomes the openid, its avatar the head image URL, and its nickname the
 * nickname, with platform type "03". An empty response, or one that WeiboUser.parse returns null
 * for, is dropped with only a log line.
 */
package app.parking;

import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import app.weibomodel.WeiboError;
import app.weibomodel.WeiboUser;
import mobi.brisatia.mobile.sdk.utils.WechatUserInfo;

class WeiboUserInfoListener implements RequestListener {
    final LoginFragment2 host;

    WeiboUserInfoListener(LoginFragment2 host) {
        this.host = host;
    }

    @Override
    public void onComplete(String response) {
        Log.e(host.TAG, "response=" + response);
        if (!TextUtils.isEmpty(response)) {
            Log.e(host.TAG, response);
            WeiboUser user = WeiboUser.parse(response);
            if (user != null) {
                Log.e(host.TAG, "user = id =" + user.id + "  head =" + user.avatarUrl);
                WechatUserInfo userInfo = new WechatUserInfo();
                userInfo.setOpenid(user.id);
                userInfo.setHeadimgurl(user.avatarUrl);
                // Only gender "m" maps to sex "1"; every other value, for example "f", "n" or
                // null, becomes "2".
                if (user.gender != null && user.gender.equals("m")) {
                    userInfo.setSex("1");
                } else {
                    userInfo.setSex("2");
                }
                userInfo.setNickname(user.nickname);
                userInfo.setPlatformType("03");
                host.handleWechatUser(userInfo);
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        Log.e(host.TAG, e.getMessage());
        // The exception message is parsed as a WeiboError, and that error's toString is what the
        // user sees.
        WeiboError errorInfo = WeiboError.parse(e.getMessage());
        host.showToast(errorInfo.toString());
    }
}
