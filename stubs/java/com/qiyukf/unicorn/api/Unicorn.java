// Stand-in for the qiyukf customer-service chat SDK: the chat service is not set up here, so it
// reports itself unavailable and opens nothing.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

public final class Unicorn {
    private Unicorn() {
    }

    public static boolean isServiceAvailable() {
        return false;
    }

    public static void openServiceActivity(Context context, String title, Object source) {
        Log.w("Unicorn", "customer-service chat is not available: " + title);
    }
}
