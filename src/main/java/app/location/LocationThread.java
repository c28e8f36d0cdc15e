/*
 * Background thread that owns the looper for location work. run prepares a Looper and publishes it
 * as manager.looper, creates a NotificationHandler as manager.gpsListener and registers it for GPS
 * status and NMEA, installs a LocationMessageHandler as manager.handler, requests passive-provider
 * updates, then blocks in Looper.loop. Callbacks registered here are delivered on this thread, and
 * the manager fields stay null until run has set them.
 */
package app.location;

import android.location.LocationManager;
import android.os.Looper;

import java.util.List;

/**
 * 用于监听GPS信息的线程
 */
final class LocationThread extends Thread {

    final LocationTracker manager;

    LocationThread(final LocationTracker manager, final String threadName) {
        super(threadName);
        this.manager = manager;
    }

    /**
     * 在本线程中准备Looper，注册GPS状态、NMEA及被动定位监听后进入消息循环。
     * @see Thread#run()
     */
    @Override
    public final void run() {
        try {
            // Looper.prepare must come before the handler is created and the listeners are
            // registered, since they bind to this thread's looper.
            Looper.prepare();

            this.manager.looper = Looper.myLooper();

            this.manager.gpsListener = new NotificationHandler(this.manager);
            try {
                this.manager.locationManager.addGpsStatusListener(this.manager.gpsListener);
                this.manager.locationManager.addNmeaListener(this.manager.gpsListener);
            } catch (final Exception e) {

            }
            this.manager.handler = new LocationMessageHandler(this);
            // 得到所有可用定位服务
            final List<String> providers = this.manager.locationManager.getAllProviders();
            if (null != providers && providers.contains(LocationManager.GPS_PROVIDER)
                    && providers.contains(LocationManager.PASSIVE_PROVIDER)) {
            }
            // Uses the passive provider with a 1000 ms minimum interval and
            // LocationTracker.minDistance; a failure is ignored so the loop still starts.
            try {
                // 注册位置监听器
                this.manager.locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1000L,
                        LocationTracker.minDistance, this.manager.locationListener);
            } catch (final Exception e) {

            }
            // Blocks until the looper quits; nothing after this runs while it loops.
            Looper.loop();
        } catch (final Exception e) {
        }
    }
}
