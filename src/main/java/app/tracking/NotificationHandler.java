/*
 * Handler bound to a given looper that shows one prepared Notification each time it gets a
 * message.
 */
package app.tracking;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 图标下载完成后在主线程发出通知，消息的what为通知id。
 */
final class NotificationHandler extends Handler {
    final Notification notification;
    final NotificationManager notificationManager;

    NotificationHandler(Looper looper, Notification notification, NotificationManager notificationManager) {
        super(looper);
        this.notification = notification;
        this.notificationManager = notificationManager;
    }

    @Override
    public void handleMessage(Message msg) {
        // The same Notification object is posted every time, so a large icon set before the
        // message was sent is shown.
        notificationManager.notify(msg.what, notification);
    }
}
