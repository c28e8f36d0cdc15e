/*
 * Wraps one application Context in a lazily created singleton and answers device questions from
 * Android system services: network availability, location providers, package version, a JSON
 * identity string and a plate-format check. getInstance must run once with a Context before
 * peekInstance can return anything but null. Later getInstance calls return the first instance and
 * ignore their argument, so the first Context serves every caller.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class DeviceInfo2 {
    public static final int DEFAULT_TIMEOUT = 300;
    private static final String TAG = "Device";
    private static DeviceInfo2 instance = null;
    private Context context;

  
    
    public static DeviceInfo2 getInstance(Context context) {
        if (instance == null)
        instance = new DeviceInfo2(context);
        return instance;
    }
    
    /**
     * Only logs when the instance is missing; callers still receive null and must check for it.
     */
    public static DeviceInfo2 peekInstance() {
        if (instance == null)
        Log.e("Device", "Device is null");
        return instance;
    }

    private DeviceInfo2(Context context) {
        this.context = context;
    }

    public boolean isNetworkConnected() {
        boolean connected = false;
        // With no Context the method answers false without querying ConnectivityManager.
        if (this.context != null) {
            NetworkInfo networkInfo = ((ConnectivityManager)this.context.getSystemService("connectivity")).getActiveNetworkInfo();
            Log.e("Device", "isNetworkConnected return =" + (networkInfo != null && networkInfo.isAvailable()));
            // Connected means an active network exists and reports itself available; with no
            // active network the result is false.
            if ((networkInfo != null) && (networkInfo.isAvailable())) {
            	connected=true;
            }
        }
        return connected;
    }

    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager)this.context.getSystemService("location");
        boolean gpsEnabled = locationManager.isProviderEnabled("gps");
        boolean networkEnabled = locationManager.isProviderEnabled("network");
        // True when either the GPS or the network provider is enabled.
        return gpsEnabled || networkEnabled;
    }

    public int getVersionCode() {
        // Stays 0 when the package lookup throws NameNotFoundException, so callers see 0 for an
        // unknown version.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Device", "getVersionCode NameNotFoundException =" + e);
        }
        Log.e("Device", "getVersionCode versionCode =" + versionCode);
        return versionCode;
    }

    public String getVersionName() {
        // Stays null when the lookup fails; AboutUsFragment passes this value straight to a
        // TextView.
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        	  Log.e("Device", "getVersionName NameNotFoundException =" + e);
        }
        return versionName;
    }

    public String getDeviceJson() {
        String deviceJson = null;
       
        try {
            JSONObject json = new JSONObject();
            TelephonyManager telephonyManager = (TelephonyManager)this.context.getSystemService("phone");
            String deviceId =  telephonyManager.getDeviceId(); 
            String macAddress =   ((WifiManager)this.context.getSystemService("wifi")).getConnectionInfo().getMacAddress();
            json.put("mac", macAddress);
           
            // The identifier falls back in order: telephony device ID, then Wi-Fi MAC address,
            // then the secure android_id setting. Each step runs only when the value so far is
            // null or empty.
            if (TextUtils.isEmpty(deviceId)) {
               deviceId = macAddress;
            }
           if (TextUtils.isEmpty(deviceId)) {
               deviceId = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
            }
           json.put("device_id", deviceId);
            deviceJson = json.toString();
        } catch (Exception e) {
            // Any exception, such as one from a missing system service, leaves the result null
            // instead of propagating to the caller.
            e.printStackTrace();
        }
        return deviceJson;
    }
    
	/**
	 * 判断车牌格式是否合法
	 */
  public boolean isValidPlate(String plate) {
		// Matches exactly seven characters: one character in the range 一 to 龥, one uppercase ASCII
		// letter, then five uppercase letters, digits or underscores. For example 京A12345 matches,
		// while a lowercase second letter or a six-character tail does not.
		return Pattern
				.compile(
						"^[一-龥]{1}[A-Z]{1}[A-Z_0-9]{5}$")
				.matcher(plate).matches();
	}
  
}
