/*
 * Runnable that passes its stored context and push message to
 * NotificationHelper.handleNotification when run, so that work can be queued off the calling
 * thread.
 */
package app.tracking;

import android.content.Context;

import cn.jpush.android.data.PushMessage;

/**
 * 在推送服务线程之外处理并显示通知。
 */
final class ShowNotificationTask implements Runnable {
    final Context context;
    final PushMessage message;

    ShowNotificationTask(Context context, PushMessage message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        NotificationHelper.handleNotification(context, message);
    }
}
