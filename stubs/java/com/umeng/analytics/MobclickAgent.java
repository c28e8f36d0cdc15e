// Stand-in for Umeng analytics (obfuscated names kept as called): c(id) signs the user's profile
// in, b() signs it off. Nothing is sent anywhere; the signed-in id is kept.
package com.umeng.analytics;

public final class MobclickAgent {
    static volatile String profileId;

    private MobclickAgent() {
    }

    public static void c(String id) {
        profileId = id;
    }

    public static void b() {
        profileId = null;
    }
}
