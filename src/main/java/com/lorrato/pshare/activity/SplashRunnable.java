/*
 * Task that moves on from SplashActivity, calling enterNext when it is ready and enterFallback
 * otherwise.
 */
package com.lorrato.pshare.activity;

/**
 * 启动
 */
class SplashRunnable implements Runnable {
    final SplashActivity activity;

    SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag is read when run executes, not when the task is built, so later changes still
        // count.
        if (activity.ready) {
            activity.enterNext();
        } else {
            activity.enterFallback();
        }
    }
}
