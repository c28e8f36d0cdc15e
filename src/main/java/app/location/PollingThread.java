/*
 * For as long as manager.polling stays true, posts message code 1 carrying the current time to
 * manager.pollHandler through LocationTracker.postMessage, then sleeps pollInterval milliseconds.
 */
package app.location;

/**
 * 轮询期间按轮询间隔循环向轮询Handler发送消息。
 */
public final class PollingThread extends Thread {

    private LocationTracker manager;

    PollingThread(final LocationTracker manager) {
        this.manager = manager;
    }

    /**
     * @see Thread#run()
     */
    @Override
    public final void run() {
        try {
            // polling is re-read on each pass, so clearing it stops the thread after the current
            // sleep; an interrupted sleep is ignored and the loop continues.
            while (this.manager.polling) {
                LocationTracker.postMessage(this.manager, this.manager.pollHandler, 1, System.currentTimeMillis());
                try {
                    Thread.sleep(this.manager.pollInterval);
                } catch (final Exception e) {
                }
            }
        } catch (final Exception e) {
        }
    }
}
