package mobi.brisatia.mobile.http.extras;

/**
 * Receives the outcome of each poll of PollingHttpClient.send. All methods run on the polling
 * thread, not the main thread: post to a Handler to touch views.
 */
public abstract class PollingResponseHandler {

    public void onStart() {}

    /**
     * Called with every response body. true means the awaited answer has not come yet, so polling
     * goes on; false ends polling with onPollingFinish.
     */
    public abstract boolean isFailResponse(String content);

    /**
     * Polling ended: an answer was accepted or the number of polls was reached. content is the
     * last response body (null if none came). Not called when the polling is cancelled.
     */
    public void onPollingFinish(int execTimes, String content) {}

    /**
     * A poll got a response with a 2xx status.
     */
    public void onSuccess(int statusCode, String content) {}

    /**
     * A poll failed (no connection, or a status outside 2xx); polling goes on.
     */
    public void onFailure(Throwable error, String content) {}
}
