/*
 * Stores the push alias and tags in PreferenceStore under push_alias and push_tags, and answers
 * style lookups. setAliasAndTags writes both values and then reports on the main thread;
 * clearSession overwrites both with null.
 */
package app.tracking;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Set;

import util.PreferenceStore;

/**
 * 推送会话：登录后设置别名与标签，退出登录时清除；通知样式的查找。
 */
public final class SessionUtil {
    static final String KEY_ALIAS = "push_alias";
    static final String KEY_TAGS = "push_tags";

    private SessionUtil() {
    }

    /**
     * 保存别名与标签，结果在主线程回调，0表示成功。
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
            final TagAliasListener listener) {
        PreferenceStore.getInstance().putString(context, KEY_ALIAS, alias);
        // Tags are stored joined by commas, so {"a", "b"} is saved as "a,b" in the set's iteration
        // order.
        PreferenceStore.getInstance().putString(context, KEY_TAGS, TextUtils.join(",", tags));
        if (listener != null) {
            // Posting to the main looper runs the listener later on the UI thread, even when the
            // caller is already on that thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The code is always 0 because nothing here reports failure.
                    listener.onResult(0, alias, tags);
                }
            });
        }
    }

    /**
     * 清除别名与标签，之后不再收到该用户的推送。
     */
    public static void clearSession(Context context) {
        PreferenceStore.getInstance().putString(context, KEY_ALIAS, null);
        PreferenceStore.getInstance().putString(context, KEY_TAGS, null);
    }

    /**
     * 只有默认样式，没有自定义样式。
     */
    public static NotificationStyle getStyle(int styleId) {
        // The id is ignored, and a new default style is returned for every call.
        return new NotificationStyle();
    }

    public static boolean isCustomStyle(int styleId) {
        // Every id counts as not custom, which matches getStyle.
        return false;
    }
}
