/*
 * Persists a Weibo access token in the SharedPreferences file PREFS_NAME under four fixed keys.
 * save writes the uid, the access and refresh tokens and the expiry; load rebuilds a token from
 * them; clear empties the whole file. Each method returns early on a null context, and save also
 * returns early on a null token.
 */
package app.social;

import android.content.Context;
import android.content.SharedPreferences;

import weiboauth.WeiboAccessToken;

/**
 * 将微博授权得到的Token保存到SharedPreferences中，并提供读取与清除。
 */
public class WeiboTokenStore {
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_EXPIRES_IN = "expires_in";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_UID = "uid";
    private static final String PREFS_NAME = "com_weibo_sdk_android";

    /**
     * 保存 Token 对象到 SharedPreferences。
     * 
     * @param context 应用程序上下文环境
     * @param token Token 对象
     */
    public static void save(Context context, WeiboAccessToken token){
        if (context == null || token == null) {
            return;
        }
        
        SharedPreferences pref = context.getSharedPreferences(
                PREFS_NAME, 
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_UID, token.getUid());
        editor.putString(KEY_ACCESS_TOKEN, token.getAccessToken());
        editor.putString(KEY_REFRESH_TOKEN, token.getRefreshToken());
        editor.putLong(KEY_EXPIRES_IN, token.getExpiresIn());
        // commit writes synchronously, so a following load in the same process sees the new
        // values.
        editor.commit();

    }

    /**
     * 从 SharedPreferences 读取 Token 信息。
     * 
     * @param context 应用程序上下文环境
     * @return 返回 Token 对象
     */
    public static WeiboAccessToken load(Context context){
        if (context == null) {
            return null;
        }
        // Never null for a non-null context: missing keys yield empty strings and an expiry of 0,
        // so callers cannot tell a saved token from none by checking for null.
        WeiboAccessToken token = new WeiboAccessToken();
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND);
        token.setUid(pref.getString(KEY_UID, ""));
        token.setAccessToken(pref.getString(KEY_ACCESS_TOKEN, ""));
        token.setRefreshToken(pref.getString(KEY_REFRESH_TOKEN, ""));
        token.setExpiresIn(pref.getLong(KEY_EXPIRES_IN, 0L));
        return token;

    }

    /**
     * 清空 SharedPreferences 中 Token信息。
     * 
     * @param context 应用程序上下文环境
     */
    public static void clear(Context context){
        if (context == null) {
            return;
        }
        
        SharedPreferences pref = context.getSharedPreferences(
                PREFS_NAME, 
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        // Removes every key in this preferences file, not only the four that save writes.
        editor.clear();
        editor.commit();

    }
}
