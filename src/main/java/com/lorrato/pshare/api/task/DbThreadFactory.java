/*
 * Names each pool thread for DbAsyncTask "DbTask #1", "DbTask #2" and so on, using an atomic
 * counter so that threads created concurrently get distinct numbers.
 */
package com.lorrato.pshare.api.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池线程命名
 */
final class DbThreadFactory implements ThreadFactory {
    private final AtomicInteger mCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "DbTask #" + mCount.getAndIncrement());
    }
}
