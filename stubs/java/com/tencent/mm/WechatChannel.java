/*
 * Stand-in for the WeChat SDK's payment, sign-in and share (billing and sign-in services that can't
 * be had here). No money moves and nobody signs in: every payment answers unpaid and every sign-in
 * not signed in, unless a test's own call to setPaid / setSignedInOpenid says otherwise. Nothing is
 * shared.
 */
package com.tencent.mm;

import android.app.Activity;
import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatChannel {

    private static boolean sPaid;
    private static String sSignedInOpenid;

    /** For tests: what the following payments answer. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    /** For tests: the WeChat user the following sign-ins answer with (null: not signed in). */
    public static void setSignedInOpenid(String openid) {
        sSignedInOpenid = openid;
    }

    /** Whether the order was paid. */
    public static boolean pay(Activity activity, String orderId, String body, String price, String notifyUrl) {
        return sPaid;
    }

    /**
     * The signed-in user's profile as WeChat's user info gives it (openid, nickname, sex 1 male /
     * 2 female, headimgurl, province, city): a plain one for the signed-in openid; null when nobody
     * signed in.
     */
    public static JSONObject signIn(Activity activity) {
        if (sSignedInOpenid == null) {
            return null;
        }
        try {
            return new JSONObject().put("openid", sSignedInOpenid).put("nickname", "微信用户").put("sex", 1)
                    .put("headimgurl", "").put("province", "上海").put("city", "上海");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the page was shared; scene 0 is a chat, 1 the moments. */
    public static boolean shareWebpage(Activity activity, String title, String description, Bitmap thumb,
                                       String url, int scene) {
        return false;
    }
}
