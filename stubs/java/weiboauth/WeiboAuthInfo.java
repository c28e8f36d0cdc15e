// Stand-in for the Sina Weibo SDK's auth settings (app key, redirect URL, scope), renamed copy.
package weiboauth;

import android.content.Context;

public class WeiboAuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public WeiboAuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getScope() {
        return scope;
    }
}
