/*
 * Process-wide singleton around the AMap location manager. activate builds the manager from the
 * context stored by setContext, so setContext must be called first. Only one listener is
 * registered at a time: activate swaps it, and deactivate removes it and destroys the manager so
 * the next activate creates a fresh one.
 */
package app.region;

import android.content.Context;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;

/**
 * Locates the user for screens without a map: activate(listener) asks AMap for network fixes
 * (every minute, or after 10 m) for the listener; deactivate() stops those updates.
 */
public class LocationHelper {
    private static LocationHelper instance;
    private Context context;
    private LocationManagerProxy locationManager;
    private AMapLocationListener listener;

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public void setContext(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public void activate(AMapLocationListener listener) {
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(context);
        }
        // Removes the previous listener before it is replaced, so it stops getting fixes.
        if (this.listener != null) {
            locationManager.removeUpdates(this.listener);
        }
        this.listener = listener;
        // 60 * 1000 ms is the one-minute interval, and 10 is the minimum distance in metres
        // between updates.
        locationManager.requestLocationData(LocationProviderProxy.AMapNetwork, 60 * 1000, 10, listener);
    }

    public void deactivate() {
        if (locationManager != null) {
            if (listener != null) {
                locationManager.removeUpdates(listener);
            }
            // The manager is destroyed and then nulled, so a later activate has to obtain a new
            // one.
            locationManager.destroy();
        }
        locationManager = null;
        listener = null;
    }
}
