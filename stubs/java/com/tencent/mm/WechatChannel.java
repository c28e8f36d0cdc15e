/*
 * Stand-in for the WeChat SDK's payment, sign-in and share (billing and sign-in services that can't
 * be had here). No money moves and nobody signs in: every payment answers unpaid and every sign-in
 * not signed in, unless a test's own call to setPaid / setSignedInOpenid says otherwise. Nothing is
 * shared.
 */
package com.tencent.mm;

import android.app.Activity;
import android.graphics.Bitmap;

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

    /** The signed-in user's openid, or null when nobody signed in. */
    public static String signIn(Activity activity) {
        return sSignedInOpenid;
    }

    /** Whether the page was shared; scene 0 is a chat, 1 the moments. */
    public static boolean shareWebpage(Activity activity, String title, String description, Bitmap thumb,
                                       String url, int scene) {
        return false;
    }
}
