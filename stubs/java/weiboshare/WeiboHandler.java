// Stand-in for the Sina Weibo SDK's share response handler, renamed copy.
package weiboshare;

public interface WeiboHandler {
    interface ResponseListener {
        void onResponse(WeiboShareResponse response);
    }
}
