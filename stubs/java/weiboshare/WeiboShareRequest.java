// Stand-in for the Sina Weibo SDK's share request, renamed copy.
package weiboshare;

import com.sina.weibo.sdk.api.i_2;

public class WeiboShareRequest {
    public String transaction;
    public i_2 mediaObject;
}
