// Stand-in for the JPush SDK's device helper (util.DeviceUtils).
package util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.security.MessageDigest;

import cn.jpush.android.data.PushMessage;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Apps cannot read the MAC address on current Android; there is none to add. */
    public static String getMacAddress(Context context) {
        return null;
    }

    /** MD5 of the text, in hex. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return text;
        }
    }

    /** No silent period is configured in this stand-in. */
    public static boolean isSilenceTime(Context context) {
        return false;
    }

    public static boolean hasComponent(Context context, String className) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_RECEIVERS | PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
            ActivityInfo[][] groups = {info.receivers, info.activities};
            for (ActivityInfo[] group : groups) {
                if (group != null) {
                    for (ActivityInfo a : group) {
                        if (a.name.equals(className)) {
                            return true;
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log2.logCaught();
        }
        return false;
    }

    /** Opens the app's launcher screen with the message attached. */
    public static Intent buildContentIntent(Context context, PushMessage message, boolean multiActivity) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("message", message);
        return intent;
    }
}
