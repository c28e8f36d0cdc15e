/*
 * Builds fixed-size executors whose worker threads are daemons, so a pool's threads do not keep
 * the JVM from exiting.
 */
package mobi.brisatia.mobile.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds named thread pools. Threads are named "name #1", "name #2"...; idle threads end after
 * a minute, so an unused pool holds none.
 */
public class PoolManager {
    private static final int KEEP_ALIVE_SECONDS = 60;

    public static ExecutorService buildPool(final String name, int maxThreads) {
        ThreadFactory factory = new ThreadFactory() {
            // Each pool has its own counter, starting at 1.
            private final AtomicInteger count = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name + " #" + count.getAndIncrement());
                thread.setDaemon(true);
                return thread;
            }
        };
        // Core and maximum size are equal and the queue is unbounded, so at most maxThreads tasks
        // run and the rest wait. A maxThreads below 1 makes this constructor throw
        // IllegalArgumentException.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(maxThreads, maxThreads, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory);
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
