/*
 * Stand-in for the Alipay payment SDK (a billing service that can't be had here). No money moves:
 * every payment answers unpaid, unless a test's own call to setPaid says otherwise.
 */
package com.alipay;

import android.app.Activity;

public class AlipayChannel {

    private static boolean sPaid;

    /** For tests: what the following payments answer. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    /** Whether the order was paid. */
    public static boolean pay(Activity activity, String orderId, String subject, String body, String price,
                              String notifyUrl) {
        return sPaid;
    }
}
