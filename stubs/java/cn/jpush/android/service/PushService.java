// Stand-in for the JPush SDK's push service: no push connection runs here, so no thread is the
// service thread.
package cn.jpush.android.service;

public final class PushService {
    public static volatile long serviceThreadId = -1;

    private PushService() {
    }
}
