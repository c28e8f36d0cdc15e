package app.location;

import android.location.GpsStatus;

/**
 * GPS status and NMEA listener of LocationTracker. Sentences arrive on the framework's thread and
 * are handed to the location thread (message 1), where handleNmea keeps the latest one.
 */
final class NotificationHandler implements GpsStatus.Listener, GpsStatus.NmeaListener {
    final LocationTracker manager;
    int gpsStatus;
    String lastNmea;

    NotificationHandler(LocationTracker manager) {
        this.manager = manager;
    }

    @Override
    public void onGpsStatusChanged(int event) {
        gpsStatus = event;
    }

    @Override
    public void onNmeaReceived(long timestamp, String nmea) {
        if (manager.handler != null) {
            manager.handler.sendMessage(manager.handler.obtainMessage(1, nmea));
        }
    }

    void handleNmea(String nmea) {
        lastNmea = nmea;
    }
}
