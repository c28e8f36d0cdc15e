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

  
    
    /**
     * Only the first call's Context is kept. Later arguments are ignored for the life of the
     * process.
     */
    public static DeviceInfo2 getInstance(Context paramContext) {
        if (instance == null)
        instance = new DeviceInfo2(paramContext);
        return instance;
    }
    
    /**
     * Returns null, and logs an error, if getInstance has not been called yet.
     */
    public static DeviceInfo2 peekInstance() {
        if (instance == null)
        Log.e("Device", "Device is null");
        return instance;
    }

    private DeviceInfo2(Context paramContext) {
        this.context = paramContext;
    }

    /**
     * Returns false when no Context is held or there is no active network. It checks availability,
     * not connection state.
     */
    public boolean isNetworkConnected() {
        boolean i = false;
        if (this.context != null) {
            NetworkInfo localNetworkInfo = ((ConnectivityManager)this.context.getSystemService("connectivity")).getActiveNetworkInfo();
            Log.e("Device", "isNetworkConnected return =" + (localNetworkInfo != null && localNetworkInfo.isAvailable()));
            if ((localNetworkInfo != null) && (localNetworkInfo.isAvailable())) {
            	i=true;
            }
        }
        return i;
    }

    /**
     * True if either the GPS or the network location provider is enabled.
     */
    public boolean isLocationEnabled() {
        LocationManager localLocationManager = (LocationManager)this.context.getSystemService("location");
        boolean flag1 = localLocationManager.isProviderEnabled("gps");
        boolean flag2 = localLocationManager.isProviderEnabled("network");
        return flag1 || flag2;
    }

    /**
     * Returns 0 if the package cannot be found.
     */
    public int getVersionCode() {
        int i = 0;
        try {
            i = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            Log.e("Device", "getVersionCode NameNotFoundException =" + localNameNotFoundException);
        }
        Log.e("Device", "getVersionCode versionCode =" + i);
        return i;
    }

    /**
     * Returns null if the package cannot be found, so callers must accept null.
     */
    public String getVersionName() {
        String localVersion = null;
        try {
            localVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
        	  Log.e("Device", "getVersionName NameNotFoundException =" + localNameNotFoundException);
        }
        return localVersion;
    }

    /**
     * Builds {"mac":…, "device_id":…}. device_id uses the telephony id first, then the MAC
     * address, then ANDROID_ID, taking the next one whenever the earlier value is empty. Any
     * exception, including a missing permission, makes this return null instead of JSON.
     */
    public String getDeviceJson() {
        String localObject = null;
       
        try {
            JSONObject localJSONObject = new JSONObject();
            TelephonyManager localTelephonyManager = (TelephonyManager)this.context.getSystemService("phone");
            String localObject2 =  localTelephonyManager.getDeviceId(); 
            String localObject1 =   ((WifiManager)this.context.getSystemService("wifi")).getConnectionInfo().getMacAddress();
            localJSONObject.put("mac", localObject1);
           
            if (TextUtils.isEmpty(localObject2)) {
               localObject2 = localObject1;
            }
            String str = localObject2;
           
           if (TextUtils.isEmpty(str)) {
               str = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
            }
           localJSONObject.put("device_id", str);
            localObject = localJSONObject.toString();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return localObject;
    }
    
	/**
	 * 判断车牌格式是否合法
	 */
  public boolean isValidPlate(String paramString) {
		// Requires one CJK ideograph in the 一–龥 range, then one uppercase letter, then exactly
		// five of A–Z, 0–9 or underscore, for seven characters in total. Lowercase letters fail
		// the match. A null argument throws.
		return Pattern
				.compile(
						"^[一-龥]{1}[A-Z]{1}[A-Z_0-9]{5}$")
				.matcher(paramString).matches();
	}
  
}
