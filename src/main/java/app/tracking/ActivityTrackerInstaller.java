/*
 * Holds static tracking settings and state, and registers a lifecycle callback object on an
 * Application. The static block XOR-decodes the key constant character by character with a mask
 * that repeats every five positions. registerTracker unregisters a callback object and then
 * registers it.
 */
package app.tracking;

import android.app.Application;

import java.util.HashMap;

/**
 * 向application注册activity的生命周期监听器，从而执行页面相关的统计信息收集。
 */
public final class ActivityTrackerInstaller {

    static boolean installed = true;

    public static boolean debugMode = false;

    static String key;
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // 逐字符异或解码
        while (length > index) {
            int mask;
            // The mask is chosen by position modulo 5, so the character at index 7 uses the case 2
            // value and index 10 wraps back to case 0.
            switch (index % 5) {
                case 0:
                    mask = 79;
                    break;
                case 1:
                    mask = 94;
                    break;
                case 2:
                    mask = 60;
                    break;
                case 3:
                    mask = 5;
                    break;
                default:
                    mask = 61;
                    break;
            }
            chars[index] = (char) (mask ^ chars[index]);
            index++;
        }
        // Interning lets the decoded key be shared with equal string literals.
        key = new String(chars).intern();
    }

    static HashMap<String, Integer> counts = new HashMap<String, Integer>();

    static String sceneName = null;
    static String referrer = null;
    static String channelName = null;

    /**
     * 注册生命周期监听器，先移除再注册
     * 
     * @param application
     */
    public static void registerTracker(Application application) {
        ActivityLifecycleTracker callbacks = new ActivityLifecycleTracker();
        application.unregisterActivityLifecycleCallbacks(callbacks);
        application.registerActivityLifecycleCallbacks(callbacks);
    }
    
}
