/*
 * Downloader listener for a push notification's icon. On success it puts the decoded file into the
 * shared Notification as the large icon. On either outcome it reports the message id with code
 * 1018 and sends the notification id to NotificationHandler, which shows the notification on its
 * looper.
 */
package app.tracking;

import android.graphics.BitmapFactory;

import cn.jpush.android.SdkGlobals;
import cn.jpush.android.data.PushMessage;
import stats.StatisticsReporter;
import util.FileDownloader;

/**
 * 通知图标下载结果：下载成功时把图标设为通知大图标；无论成功与否都发出通知。
 */
final class DownloadCallback implements FileDownloader.Listener {
    final NotificationHandler handler;
    final int notificationId;
    final PushMessage message;

    DownloadCallback(NotificationHandler handler, int notificationId, PushMessage message) {
        this.handler = handler;
        this.notificationId = notificationId;
        this.message = message;
    }

    @Override
    public void onDownloaded(String savePath) {
        // BitmapFactory.decodeFile returns null for an undecodable file, and the notification then
        // has no large icon.
        handler.notification.largeIcon = BitmapFactory.decodeFile(savePath);
        notifyNow();
    }

    @Override
    public void onFailed(String url) {
        notifyNow();
    }

    private void notifyNow() {
        StatisticsReporter.report(message.msgId, 1018, null, SdkGlobals.appContext);
        // The empty message's what is the notification id that NotificationHandler passes to
        // notify.
        handler.sendEmptyMessage(notificationId);
    }
}
