// Stand-in for the Sina Weibo SDK's share API factory, renamed copy.
package weiboshare;

import android.content.Context;

public final class WeiboShareSdk {
    private WeiboShareSdk() {
    }

    public static WeiboShareApi create(Context context, String appKey) {
        return new WeiboShareApi(appKey);
    }
}
