package app.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds what LocationThread, PollingThread and ScanTrigger share: the location manager, the
 * listeners, the location thread's looper and handler, and the polling settings.
 */
public class LocationTracker {
    /**
     * Minimum distance, in metres, between passive updates.
     */
    static float minDistance = 0f;

    LocationManager locationManager;
    LocationListener locationListener;
    NotificationHandler gpsListener;
    Looper looper;
    Handler handler;
    Handler pollHandler;
    volatile boolean polling;
    long pollInterval = 1000L;

    /**
     * Sends message what with the time in obj to handler; nothing is sent without a handler.
     */
    static void postMessage(LocationTracker tracker, Handler handler, int what, long time) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, Long.valueOf(time)));
        }
    }

    /**
     * Gives the last passive fix to the location listener.
     */
    void update() {
        if (locationManager != null && locationListener != null) {
            Location last = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (last != null) {
                locationListener.onLocationChanged(last);
            }
        }
    }
}
