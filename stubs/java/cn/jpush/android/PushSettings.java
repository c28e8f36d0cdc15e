// Stand-in for the JPush SDK's settings: how many of its notifications may stay shown at once.
package cn.jpush.android;

import android.content.Context;

public final class PushSettings {
    static int maxNotificationCount = 5;

    private PushSettings() {
    }

    public static int getMaxNotificationCount(Context context) {
        return maxNotificationCount;
    }
}
