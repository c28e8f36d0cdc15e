/*
 * Runs HTTP requests on an executor and reports each one to its JsonHttpResponseHandler on the
 * main thread. get and post wrap the call in an HttpTask. submit files the task under its tag in
 * requestMap, and finish takes it out when it ends; both hold the map's lock. Each task posts
 * onStart, then either the response or the failure, through deliver, which checks the cancelled
 * flag on the main thread when it runs. cancelRequests removes a tag's list, flags each of its
 * tasks and cancels their futures.
 */
package mobi.brisatia.mobile.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import mobi.brisatia.mobile.service.PoolManager;

/**
 * Sends requests with HttpURLConnection on a thread pool and delivers each outcome to its handler
 * on the main looper. Every request is filed under a tag (any object: a string, an Activity...);
 * cancelRequests(tag) cancels all requests of that tag, and a cancelled request delivers nothing
 * more.
 */
public class AsyncHttpClient {
    /**
     * The thread count handed to PoolManager.buildPool for each client's own pool.
     */
    private static final int DEFAULT_THREADS = 1;
    /**
     * In milliseconds: 15 s to connect and 30 s between reads.
     */
    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;

    /**
     * Not final: setThreadool replaces it, and only submits made after that use the new pool.
     */
    private ExecutorService threadPool;
    /** Tags are held weakly: a tag nothing else holds takes its list with it. */
    private final Map<Object, List<Task>> requestMap = new WeakHashMap<Object, List<Task>>();

    protected AsyncHttpClient(String name) {
        threadPool = PoolManager.buildPool(name, DEFAULT_THREADS);
    }

    public static AsyncHttpClient build(String name) {
        return new AsyncHttpClient(name);
    }

    public void setThreadool(ExecutorService pool) {
        threadPool = pool;
    }

    public void get(Object tag, String url, RequestParams params, JsonHttpResponseHandler handler) {
        submit(tag, new HttpTask("GET", url, params, handler));
    }

    public void post(Object tag, String url, RequestParams params, JsonHttpResponseHandler handler) {
        submit(tag, new HttpTask("POST", url, params, handler));
    }

    public void cancelRequests(Object tag, boolean mayInterruptIfRunning) {
        List<Task> tasks;
        synchronized (requestMap) {
            // Removed under the lock, then cancelled outside it; a tag with no requests does
            // nothing.
            tasks = requestMap.remove(tag);
        }
        if (tasks != null) {
            for (Task task : tasks) {
                // Set before the future is cancelled so that outcomes already posted to the main
                // looper are dropped; with mayInterruptIfRunning false, a running request still
                // completes, but nothing from it is delivered.
                task.cancelled = true;
                task.future.cancel(mayInterruptIfRunning);
            }
        }
    }

    /**
     * url with the string parameters appended as a query (after '?' or '&').
     */
    public static String getUrlWithQueryString(String url, RequestParams params) {
        if (params == null) {
            return url;
        }
        String query = params.getQueryString();
        // An empty query returns url unchanged, with no lone '?'.
        if (query.length() == 0) {
            return url;
        }
        // With url /list?page=1 and query size=20 this gives /list?page=1&size=20; with url /list
        // it gives /list?size=20.
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    protected void submit(final Object tag, final Task task) {
        // Everything here holds the map's lock, which finish also needs, so a task that ends at
        // once waits in finish until it is in the list and can be removed.
        synchronized (requestMap) {
            // future is set only after the pool accepts the runnable; run and deliver read only
            // cancelled, so a task may start before this assignment.
            task.future = threadPool.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } finally {
                        finish(tag, task);
                    }
                }
            });
            List<Task> tasks = requestMap.get(tag);
            if (tasks == null) {
                tasks = new ArrayList<Task>();
                requestMap.put(tag, tasks);
            }
            // Walks backwards, so removing an entry does not shift the indices still to be
            // checked.
            for (int i = tasks.size() - 1; i >= 0; i--) {
                if (tasks.get(i).future.isDone()) {
                    tasks.remove(i);
                }
            }
            tasks.add(task);
        }
    }

    /**
     * Takes a task that has run out of the list of its tag.
     */
    private void finish(Object tag, Task task) {
        synchronized (requestMap) {
            List<Task> tasks = requestMap.get(tag);
            if (tasks != null) {
                // After cancelRequests the tag's list is gone, so a cancelled task that still ends
                // finds nothing here; removing an emptied list keeps tags with no requests out of
                // the map.
                tasks.remove(task);
                if (tasks.isEmpty()) {
                    requestMap.remove(tag);
                }
            }
        }
    }

    /**
     * Runs r on the main looper unless task has been cancelled by then.
     */
    protected static void deliver(final Task task, final Runnable r) {
        // The flag is read when the runnable runs on the main thread, not when it is posted, so a
        // cancel between the two still suppresses it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!task.cancelled) {
                    r.run();
                }
            }
        });
    }

    /**
     * Sends one request: GET puts the string parameters in the query, POST in the body. Returns
     * the status code and the body (the error body for a status >= 400).
     */
    protected static Response execute(String method, String url, RequestParams params) throws IOException {
        // Any method other than GET sends params in the body instead of the query.
        boolean get = "GET".equals(method);
        HttpURLConnection connection = (HttpURLConnection) new URL(get ? getUrlWithQueryString(url, params) : url)
                .openConnection();
        try {
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod(method);
            // A request without params sends no body and no Content-Type.
            if (!get && params != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", params.getContentType());
                OutputStream out = connection.getOutputStream();
                try {
                    params.writeBody(out);
                } finally {
                    out.close();
                }
            }
            // getResponseCode sends the request and reads the status; an IOException here or in
            // the reads below reaches HttpTask, which turns it into onFailure.
            int status = connection.getResponseCode();
            // For a status of 400 and up, the body comes from the error stream, which can be null;
            // the body then stays empty.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String body = "";
            if (in != null) {
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, n);
                    }
                    // The whole body is buffered and decoded as UTF-8, whatever the server's
                    // charset.
                    body = bytes.toString("UTF-8");
                } finally {
                    in.close();
                }
            }
            return new Response(status, body);
        } finally {
            // Runs on success and on exception, releasing the connection.
            connection.disconnect();
        }
    }

    protected static class Response {
        public final int statusCode;
        public final String body;

        Response(int statusCode, String body) {
            this.statusCode = statusCode;
            this.body = body;
        }
    }

    /**
     * A request on the pool; cancelled is set by cancelRequests.
     */
    protected abstract static class Task implements Runnable {
        /**
         * volatile because cancelRequests writes it on the caller's thread while the main thread
         * reads it in deliver.
         */
        protected volatile boolean cancelled;
        Future<?> future;
    }

    private static class HttpTask extends Task {
        final String method;
        final String url;
        final RequestParams params;
        final JsonHttpResponseHandler handler;

        HttpTask(String method, String url, RequestParams params, JsonHttpResponseHandler handler) {
            this.method = method;
            this.url = url;
            this.params = params;
            this.handler = handler;
        }

        @Override
        public void run() {
            // Posted before the request starts, so on the main thread onStart runs before the
            // response or failure that is posted later through the same looper.
            deliver(this, new Runnable() {
                @Override
                public void run() {
                    handler.onStart();
                }
            });
            try {
                final Response response = execute(method, url, params);
                deliver(this, new Runnable() {
                    @Override
                    public void run() {
                        handler.handleResponse(response.statusCode, response.body);
                    }
                });
            } catch (final IOException e) {
                // Only an IOException becomes onFailure, passed with the exception and its
                // message.
                deliver(this, new Runnable() {
                    @Override
                    public void run() {
                        handler.onFailure(e, e.getMessage());
                    }
                });
            }
        }
    }
}
