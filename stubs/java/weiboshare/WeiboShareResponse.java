// Stand-in for the Sina Weibo SDK's share response, renamed copy: errCode 0 ok, 1 cancel, 2 fail.
package weiboshare;

public class WeiboShareResponse {
    public int errCode;
    public String errMsg;
}
