// Stand-in for the Tencent open SDK's token: app id, access token, expiry and open id.
package com.tencent.connect.auth;

public class QQToken {
    public final String appId;
    public String accessToken;
    public String expiresIn;
    public String openId;

    public QQToken(String appId) {
        this.appId = appId;
    }
}
