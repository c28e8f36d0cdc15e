/*
 * Stand-in for the UnionPay payment SDK (a billing service that can't be had here). No money moves:
 * every payment answers unpaid, unless a test's own call to setPaid says otherwise.
 */
package com.unionpay;

import android.app.Activity;

public class UnionPayChannel {

    private static boolean sPaid;

    /** For tests: what the following payments answer. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    /** Whether the order was paid. */
    public static boolean pay(Activity activity, String orderId, String subject, String price) {
        return sPaid;
    }
}
