/*
 * Builds the plain notification used when no custom style applies; SessionUtil.getStyle returns
 * this class for every style id.
 */
package app.tracking;

import android.app.Notification;
import android.content.Context;

import java.util.Map;

import cn.jpush.android.SdkGlobals;

/**
 * 默认通知样式：应用名为标题，消息内容为正文。
 */
public class NotificationStyle {

    public String getStyleTag() {
        // The default style has no tag.
        return null;
    }

    public Notification buildNotification(String content, Map<String, String> extras) {
        Context context = SdkGlobals.appContext;
        if (context == null) {
            // SdkGlobals.appContext is set in MobileApplication.onCreate, and until then callers
            // get null and must handle it.
            return null;
        }
        // Small icon from NotificationHelper.getDefaultIcon(0), title from the app's label,
        // timestamp taken now.
        return new Notification.Builder(context)
                .setSmallIcon(NotificationHelper.getDefaultIcon(0))
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .getNotification();
    }
}
