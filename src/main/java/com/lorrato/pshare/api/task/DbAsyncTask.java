/*
 * Runs database work off the UI thread. execute calls onPreExecute on the caller's thread, submits
 * a TaskRunnable to a shared static pool and records its Future under the task's tag. The runnable
 * calls doInBackground and posts the outcome to a static TaskHandler. The handler calls finish,
 * and through it onPostExecute, for a result; it calls onCancelled when the thread was interrupted
 * before starting or doInBackground threw a RuntimeException. cancelByTag cancels every
 * still-referenced Future stored under a tag and then forgets the tag.
 */
package com.lorrato.pshare.api.task;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步访问数据库任务的抽象类，在线程池中执行
 */
public abstract class DbAsyncTask<Params, Result> {

    private static final String TAG                 = "DbTask";
    private final static int    CORE_POOL_SIZE      = 1;                                                                        // 核心池的大小
    private final static int    MAX_POOL_SIZE       = 10;                                                                       // 最大池的大小
    private final static int    KEEP_ALIVE_SECONDS  = 10;                                                                       // 线程空闲后的存活时长
    private final static int    MESSAGE_POST_RESULT = 0x1;                                                                      // 任务结束
    private final static int    MESSAGE_POST_CANCEL = 0x3;                                                                      // 任务取消
    // 处理任务结果与取消消息的Handler
    private static final TaskHandler                    handler       = new TaskHandler();

    // 一个阻塞队列用来存储等待执行的任务，这个策略只对线程池中未执行任务起作用
    private static final BlockingQueue<Runnable>    workQueue     = new LinkedBlockingQueue<Runnable>(
            MAX_POOL_SIZE);

    private static final ThreadFactory              threadFactory = new DbThreadFactory();

    /**
     * With a core size of 1 and a queue of 10, ThreadPoolExecutor keeps one thread until ten tasks
     * are waiting, then adds threads up to 10. With 10 running and 10 queued, the 21st submit
     * throws RejectedExecutionException.
     */
    @SuppressWarnings({
            "unused", "rawtypes"
    })
    private static final ThreadPoolExecutor         executor      = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, workQueue, threadFactory);

    private String                                        tag;

    /**
     * WeakHashMap holds its String keys weakly, so a tag's entry can vanish once no other
     * reference to that string remains. The Futures are also held weakly, so finished tasks may
     * drop out of their lists.
     */
    private static final Map<String, List<WeakReference<Future<?>>>> taskMap       = new WeakHashMap<String, List<WeakReference<Future<?>>>>();

    /**
     * @param tag
     *            任务标识，用于批量取消任务，如Activity或Fragment销毁。
     */
    public DbAsyncTask(String tag) {
        super();
        this.tag = tag;
    }

    /**
     * 任务执行前调用方法
     */
    public void onPreExecute() {}

    public abstract Result doInBackground(Params... params);

    /**
     * 任务完毕，运行在UI线程中
     */
    protected void onPostExecute(Result result) {}

    /**
     * 开始执行任务
     */
    @SuppressWarnings("unchecked")
    public void execute(Params... params) {
        // onPreExecute runs synchronously on the calling thread, before the task is queued.
        onPreExecute();
        Future<?> task = executor.submit(new TaskRunnable(handler, params));
        // Untagged tasks still run but cannot be cancelled through cancelByTag.
        if (tag == null) return;
        List<WeakReference<Future<?>>> list = taskMap.get(tag);
        if (list == null) {
            list = new LinkedList<WeakReference<Future<?>>>();
            taskMap.put(tag, list);
        }
        // Lists only grow; references to finished tasks stay until cancelByTag removes the whole
        // tag.
        list.add(new WeakReference<Future<?>>(task));
    }

    public static void cancelByTag(String tag) {
        cancelByTag(tag, true);
    }

    /**
     * 取消给定标识上的所有任务
     */
    public static void cancelByTag(String tag, boolean mayInterruptIfRunning) {
        // Drops the tag afterwards, so later tasks under it start a new list. A task already
        // running still posts onPostExecute unless doInBackground throws a RuntimeException.
        List<WeakReference<Future<?>>> list = taskMap.get(tag);
        if (list != null) {
            for (WeakReference<Future<?>> ref : list) {
                Future<?> future = ref.get();
                if (future != null) {
                    // A queued task cancelled here never runs and posts nothing; with
                    // mayInterruptIfRunning, a running thread gets its interrupt flag set.
                    future.cancel(mayInterruptIfRunning);
                }
            }
        }
        taskMap.remove(tag);
    }

    public void onCancelled() {}

    /**
     * Called on the handler's thread with the single result, and only forwards it to
     * onPostExecute.
     */
    public void finish(Result result) {
        onPostExecute(result);
    }

    @SuppressWarnings("unchecked")
    private static class TaskHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            TaskResult<?> result = (TaskResult<?>) msg.obj;
            // MESSAGE_POST_RESULT delivers the result, while MESSAGE_POST_CANCEL carries null data
            // and only calls onCancelled.
            switch (msg.what) {
            case MESSAGE_POST_RESULT:
                // There is only one result
                result.task.finish(result.data[0]);
                break;
            case MESSAGE_POST_CANCEL:
                result.task.onCancelled();
                break;
            }
        }
    }

    /**
     * Pairs the task with its varargs data; the cancel paths pass a null array, so data is read
     * only for results.
     */
    private static class TaskResult<Data> {
        final DbAsyncTask    task;
        final Data[]         data;

        TaskResult(DbAsyncTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    /**
     * 线程执行
     */
    private class TaskRunnable implements Runnable {
        private TaskHandler handler;
        private Params[]    params;

        TaskRunnable(TaskHandler handler, Params[] params) {
            this.handler = handler;
            this.params = params;
        }

        @Override
        public void run() {
            // Lowers the pool thread to Android's background priority before running the task.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // The interrupt flag is checked only once, before work starts; doInBackground must
            // handle any interrupt that arrives during its work.
            if (!Thread.currentThread().isInterrupted()) {
                Result result = null;
                try {
                    result = doInBackground(params);
                } catch (RuntimeException e) {
                    Message message = handler.obtainMessage(MESSAGE_POST_CANCEL, new TaskResult<Result>(
                            DbAsyncTask.this, (Result[]) null));
                    message.sendToTarget();
                    return;
                }
                Message message = handler.obtainMessage(MESSAGE_POST_RESULT, new TaskResult<Result>(
                        DbAsyncTask.this, result));
                message.sendToTarget();
            } else {
                Message message = handler.obtainMessage(MESSAGE_POST_CANCEL, new TaskResult<Result>(
                        DbAsyncTask.this, (Result[]) null));
                message.sendToTarget();
            }
        }
    }
}
