/*
 * Holds permission name strings; the JPush message permission is the application ID followed by
 * ".permission.JPUSH_MESSAGE".
 */
package com.lorrato.pshare;

public final class PermissionConstants {

    /**
     * JPush permissions.
     */
    public static final class JPushPermission {
        public static final String JPUSH_MESSAGE_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
    }
}
