// Stand-in for the AMap location SDK (com.amap.api.location.LocationManagerProxy). There is no
// positioning device here: the position is a setting, read from the system properties
// amap.location.latitude / amap.location.longitude / amap.location.accuracy / amap.location.city
// when set, else from amap-location.properties on the class path (stubs/resources). Each listener
// gets the fix on the main thread right after it asks, then again every minTime ms, as the device
// would report, until removeUpdates or destroy. A missing or unreadable setting is reported as a
// failed fix (error code 33).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class LocationManagerProxy {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, Runnable> requests = new HashMap<AMapLocationListener, Runnable>();

    private LocationManagerProxy(Context context) {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void requestLocationData(final String provider, final long minTime, float minDistance,
            final AMapLocationListener listener) {
        removeUpdates(listener);
        Runnable report = new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(currentFix(provider));
                if (minTime > 0 && requests.get(listener) == this) {
                    handler.postDelayed(this, minTime);
                }
            }
        };
        requests.put(listener, report);
        handler.post(report);
    }

    public void removeUpdates(AMapLocationListener listener) {
        Runnable report = requests.remove(listener);
        if (report != null) {
            handler.removeCallbacks(report);
        }
    }

    public void destroy() {
        for (Runnable report : requests.values()) {
            handler.removeCallbacks(report);
        }
        requests.clear();
    }

    static AMapLocation currentFix(String provider) {
        AMapLocation location = new AMapLocation(provider);
        Properties setting = new Properties();
        try {
            InputStream in = LocationManagerProxy.class.getClassLoader().getResourceAsStream("amap-location.properties");
            if (in != null) {
                try {
                    setting.load(new java.io.InputStreamReader(in, "UTF-8"));
                } finally {
                    in.close();
                }
            }
            location.setLatitude(Double.parseDouble(value(setting, "latitude")));
            location.setLongitude(Double.parseDouble(value(setting, "longitude")));
            String accuracy = value(setting, "accuracy");
            if (accuracy != null) {
                location.setAccuracy(Float.parseFloat(accuracy));
            }
            location.setCity(value(setting, "city"));
            location.setTime(System.currentTimeMillis());
        } catch (Exception e) {
            location.setAMapException(new AMapLocException(AMapLocException.ERROR_FAILURE_LOCATION,
                    "no location setting: " + e));
        }
        return location;
    }

    private static String value(Properties setting, String key) {
        String v = System.getProperty("amap.location." + key);
        return v != null ? v : setting.getProperty(key);
    }
}
