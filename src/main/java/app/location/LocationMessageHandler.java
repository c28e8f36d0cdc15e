/*
 * Runs on the looper of the thread that created it, LocationThread. It forwards messages with code
 * 1, whose obj must be a String NMEA sentence, to manager.gpsListener.handleNmea; other codes are
 * ignored.
 */
package app.location;

import android.os.Handler;
import android.os.Message;

/**
 * 将NMEA语句消息转交给GPS监听器处理
 */
final class LocationMessageHandler extends Handler {

    private LocationThread thread;

    LocationMessageHandler(final LocationThread thread) {
        super();
        this.thread = thread;
    }

    /**
     * @see Handler#handleMessage(Message)
     */
    @Override
    public final void handleMessage(final Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    // gpsListener stays null until LocationThread.run creates it; a non-String obj
                    // throws ClassCastException, which is swallowed.
                    if (this.thread.manager.gpsListener != null)
                        this.thread.manager.gpsListener.handleNmea((String) msg.obj);
                    break;
            }
        } catch (final Exception e) {
        }
    }
}
