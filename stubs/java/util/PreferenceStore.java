// Stand-in for the JPush SDK's preference store (util.PreferenceStore): keeps the values it is
// given in the app's SharedPreferences, longs and strings in separate files so one key can hold
// one of each.
package util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    private static final PreferenceStore INSTANCE = new PreferenceStore();

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context, String type) {
        return context.getSharedPreferences("push_store_" + type, Context.MODE_PRIVATE);
    }

    public long getLong(Context context, String key, long defaultValue) {
        return prefs(context, "long").getLong(key, defaultValue);
    }

    public void putLong(Context context, String key, long value) {
        prefs(context, "long").edit().putLong(key, value).commit();
    }

    public String getString(Context context, String key, String defaultValue) {
        return prefs(context, "string").getString(key, defaultValue);
    }

    public void putString(Context context, String key, String value) {
        prefs(context, "string").edit().putString(key, value).commit();
    }
}
