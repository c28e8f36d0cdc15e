/*
 * Registered as application activity lifecycle callbacks. Only resume and pause reach
 * SessionTracker; the other callbacks are empty.
 */
package app.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 每个Activity显示时开始一次页面访问，暂停时结束，页面名称为Activity的类名。
 * 所有实例相等，registerTracker先移除再注册时才能移除之前注册的监听器。
 */
final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        // getName gives the fully qualified class name, so activities with the same simple name in
        // different packages are kept apart.
        SessionTracker.getInstance().onPageStart(activity, activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Uses the same name as onActivityResumed, so this end matches the page started there.
        SessionTracker.getInstance().onPageEnd(activity, activity.getClass().getName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public boolean equals(Object o) {
        // The class is final, so exactly the ActivityLifecycleTracker objects compare equal.
        return o instanceof ActivityLifecycleTracker;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with an equals that treats all instances as
        // one.
        return ActivityLifecycleTracker.class.hashCode();
    }
}
