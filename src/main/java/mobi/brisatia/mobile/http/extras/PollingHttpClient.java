/*
 * Repeats one GET from a background task and hands each result to a PollingResponseHandler. send
 * copies the map into RequestParams and submits a PollingTask under tag. The task's run loop then
 * makes every handler callback on the thread that runs it. The loop stops on an accepted 2xx body,
 * after maxTimes polls, or once the inherited cancelled flag is set.
 */
package mobi.brisatia.mobile.http.extras;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import mobi.brisatia.mobile.http.AsyncHttpClient;
import mobi.brisatia.mobile.http.RequestParams;

/**
 * Sends the same GET request again and again, at a fixed interval, until the handler accepts a
 * response, the given number of polls is reached, or cancelRequests(tag) is called.
 */
public class PollingHttpClient extends AsyncHttpClient {

    public PollingHttpClient() {
        super("PollingHttpClient");
    }

    /**
     * @param maxTimes  the most polls sent
     * @param interval  milliseconds between the end of one poll and the start of the next
     */
    public void send(Object tag, String url, HashMap<String, String> params,
                     PollingResponseHandler handler, int maxTimes, long interval) {
        RequestParams requestParams = new RequestParams();
        // A null map sends no parameters, and entries with null values are skipped.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    requestParams.put(entry.getKey(), entry.getValue());
                }
            }
        }
        submit(tag, new PollingTask(url, requestParams, handler, maxTimes, interval));
    }

    private static class PollingTask extends Task {
        final String url;
        final RequestParams params;
        final PollingResponseHandler handler;
        final int maxTimes;
        final long interval;

        PollingTask(String url, RequestParams params, PollingResponseHandler handler, int maxTimes, long interval) {
            this.url = url;
            this.params = params;
            this.handler = handler;
            this.maxTimes = maxTimes;
            this.interval = interval;
        }

        @Override
        public void run() {
            // onStart is called even when maxTimes is zero or below. In that case no poll is sent,
            // and onPollingFinish(0, null) follows unless the task was cancelled.
            handler.onStart();
            int execTimes = 0;
            // Holds the last body received. A poll that throws leaves it unchanged, so it may
            // still be an earlier poll's body.
            String content = null;
            while (execTimes < maxTimes && !cancelled) {
                execTimes++;
                try {
                    Response response = execute("GET", url, params);
                    content = response.body;
                    // Cancellation during a request ends the task with no further callbacks, not
                    // even onPollingFinish.
                    if (cancelled) {
                        return;
                    }
                    if (response.statusCode >= 200 && response.statusCode < 300) {
                        handler.onSuccess(response.statusCode, content);
                        // isFailResponse is asked only about 2xx bodies. false ends the loop, and
                        // true lets polling go on.
                        if (!handler.isFailResponse(content)) {
                            break;
                        }
                    } else {
                        handler.onFailure(new IOException("HTTP " + response.statusCode), content);
                    }
                } catch (IOException e) {
                    if (cancelled) {
                        return;
                    }
                    handler.onFailure(e, e.getMessage());
                }
                // There is no sleep after the last poll. With maxTimes 3 and interval 1000, there
                // are at most three requests and two one-second waits.
                if (execTimes < maxTimes) {
                    try {
                        Thread.sleep(interval);
                    } catch (InterruptedException e) {
                        // An interrupt during the wait ends the task without onPollingFinish.
                        return;
                    }
                }
            }
            if (!cancelled) {
                handler.onPollingFinish(execTimes, content);
            }
        }
    }
}
