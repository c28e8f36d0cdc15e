// Stand-in for the JPush SDK's notification message: a PushMessage with big text, extras and the
// page (htmlUrl + resources) of a rich push.
package cn.jpush.android.data;

import java.util.List;

public class NotificationMessage extends PushMessage {
    private static final long serialVersionUID = 1L;

    public String bigText = "";
    public String extrasJson;
    public String htmlUrl;
    public List<String> resources;

    @Override
    public boolean isRichPush() {
        return htmlUrl != null && htmlUrl.length() > 0;
    }
}
