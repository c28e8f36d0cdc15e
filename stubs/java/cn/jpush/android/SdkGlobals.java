// Stand-in for the JPush SDK's globals: the application context, set when push starts
// (MobileApplication.onCreate: SdkGlobals.appContext = this).
package cn.jpush.android;

import android.content.Context;

public final class SdkGlobals {
    public static Context appContext;

    private SdkGlobals() {
    }
}
