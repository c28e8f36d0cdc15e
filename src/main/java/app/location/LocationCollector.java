package app.location;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.Timer;

/**
 * Starts and stops the collector of this package: LocationThread takes passive fixes and GPS
 * status, PollingThread asks ScanTrigger for the last fix every pollInterval, CellStateListener
 * follows the serving cell and WifiScanReceiver the Wi-Fi scans. The latest fix is kept in
 * location, the cell and Wi-Fi state in state. Nothing runs without the location permission.
 */
public class LocationCollector implements LocationListener, Handler.Callback {
    final Context context;
    final LocationTracker tracker = new LocationTracker();
    final LocationState state = new LocationState();
    final ScanTrigger trigger = new ScanTrigger(tracker);
    final CellStateListener cellListener = new CellStateListener(state, (byte) 0);
    final WifiScanReceiver wifiReceiver = new WifiScanReceiver(state, (byte) 0);
    TelephonyManager telephonyManager;
    volatile Location location;

    private LocationCollector(Context context) {
        this.context = context;
    }

    /**
     * Starts collecting, or returns null when the app may not read the location.
     */
    public static LocationCollector start(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationCollector collector = new LocationCollector(context);
        collector.tracker.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        collector.tracker.locationListener = collector;
        new LocationThread(collector.tracker, "LocationThread").start();

        collector.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        collector.state.operator = collector.telephonyManager.getNetworkOperator();
        collector.state.isCdma = collector.telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA;
        collector.telephonyManager.listen(collector.cellListener, PhoneStateListener.LISTEN_CELL_LOCATION
                | PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        collector.state.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        collector.state.scanTimer = new Timer();
        context.registerReceiver(collector.wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        collector.state.wifiManager.startScan();

        collector.tracker.pollHandler = new Handler(Looper.getMainLooper(), collector);
        collector.tracker.polling = true;
        new PollingThread(collector.tracker).start();
        return collector;
    }

    /**
     * Stops every part that start began.
     */
    public void stop() {
        tracker.polling = false;
        tracker.locationManager.removeUpdates(this);
        if (tracker.looper != null) {
            tracker.looper.quit();
        }
        telephonyManager.listen(cellListener, PhoneStateListener.LISTEN_NONE);
        context.unregisterReceiver(wifiReceiver);
        synchronized (wifiReceiver) {
            state.scanTimer.cancel();
            state.scanTimer = null;
        }
    }

    /** A poll of PollingThread: the last passive fix is handed on. */
    @Override
    public boolean handleMessage(Message msg) {
        trigger.trigger();
        return true;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
