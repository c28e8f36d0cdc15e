/*
 * Application subclass that holds app-wide state in three places. Flags and parking ids are kept
 * in the "pshare" SharedPreferences. Payment, badge, advert and head values are kept in memory and
 * last only as long as the process. Parking objects are serialized into files in the app's files
 * directory. onCreate publishes this object through every static alias and then sets up the
 * helpers the rest of the app relies on; many methods are extra names for one implementation.
 */
package com.lorrato.pshare;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.model.RedCirlceInfo;
import com.lorrato.pshare.service.LocalServiceManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import app.common.DeviceInfo2;
import app.tracking.ActivityTrackerInstaller;
import mobi.brisatia.mobile.base.BaseApplication;
import mobi.brisatia.mobile.logging.Log;
import cn.jpush.android.SdkGlobals;
import mobi.brisatia.mobile.service.crash.CrashReportHandler;

/**
 * 应用：保存登录、支付、红点、停车场等全局状态。appState、payState、loginState、localStore、
 * localData、preferences、screenUtils 都是同一个对象 instance 的别名。
 */
public class MobileApplication extends BaseApplication {
    public static MobileApplication instance;
    public static MobileApplication appState;
    public static MobileApplication payState;
    public static MobileApplication loginState;
    public static MobileApplication localStore;
    public static MobileApplication localData;
    public static MobileApplication preferences;
    public static MobileApplication screenUtils;

    private static final String PREFS = "pshare";

    private SharedPreferences prefs;
    private RedCirlceInfo redCircleInfo;
    private boolean paid;
    private boolean redDotRead;
    private boolean advertiseShown;
    private String customerHead;

    @Override
    public void onCreate() {
        super.onCreate();
        // The aliases are assigned right after super.onCreate, before the managers below are
        // created, so they and AppConfig can already reach the application.
        instance = appState = payState = loginState = localStore = localData = preferences = screenUtils = this;
        // MODE_PRIVATE limits the preferences file to this app.
        prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        DeviceInfo2.getInstance(this);
        LocalServiceManager.getInstance(this);
        CrashReportHandler.install(this, new CrashReportFileCleaner(this));
        // Until this is set, NotificationStyle.buildNotification returns null.
        SdkGlobals.appContext = this;
        ActivityTrackerInstaller.registerTracker(this);
        // The image loader must be initialised here before any screen loads images through it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    // 游客 / 登录
    public boolean isGuest() {
        // Defaults to true, so a fresh install counts as a guest until setGuest(false);
        // isLoggedOut, needLogin and isLoginVisitor all read this same flag.
        return prefs.getBoolean("guest", true);
    }

    public void setGuest(boolean guest) {
        // commit writes synchronously, so the flag is on disk when this returns.
        prefs.edit().putBoolean("guest", guest).commit();
    }

    public boolean isLoggedOut() {
        return isGuest();
    }

    public void setLoggedOut(boolean loggedOut) {
        setGuest(loggedOut);
    }

    public boolean needLogin() {
        return isGuest();
    }

    public boolean isLoginVisitor() {
        return isGuest();
    }

    public boolean isLoggedIn() {
        // isLoggedIn and setLoggedIn are the inverse views of the guest flag.
        return !isGuest();
    }

    public void setLoggedIn(boolean loggedIn) {
        setGuest(!loggedIn);
    }

    public boolean isSkipLogin() {
        // Defaults to false until it is set.
        return prefs.getBoolean("skipLogin", false);
    }

    public void setSkipLogin(boolean skipLogin) {
        prefs.edit().putBoolean("skipLogin", skipLogin).commit();
    }

    public boolean isFirstLaunch() {
        // Defaults to true until setFirstLaunch(false) is called.
        return prefs.getBoolean("firstLaunch", true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        prefs.edit().putBoolean("firstLaunch", firstLaunch).commit();
    }

    public boolean isDevMode() {
        // Fixed at build time by the debug flag, not stored in preferences.
        return BuildConfig.DEBUG;
    }

    public boolean hasPayPassword() {
        // Reads the same session key as AppConfig; this is true only when a customer is stored and
        // its pay_password field is exactly "1".
        CustomerInfo info = (CustomerInfo) getSession().getSerializable("customerInfo");
        return info != null && "1".equals(info.getPay_password());
    }

    public String getCustomerHead() {
        // Kept only in memory and lost when the process ends.
        return customerHead;
    }

    public void setCustomerHead(String customerHead) {
        this.customerHead = customerHead;
    }

    public void saveString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public String getString(String key) {
        // Returns null for a key that was never saved.
        return prefs.getString(key, null);
    }

    // 支付与角标
    public boolean isPaid() {
        // In memory only; a new process starts with false.
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public RedCirlceInfo getRedCircleInfo() {
        return redCircleInfo;
    }

    /**
     * Despite the names, getCustomerInfo, getParkingInfo and getPayCount all return the same red
     * circle object as getRedCircleInfo.
     */
    public RedCirlceInfo getCustomerInfo() {
        return redCircleInfo;
    }

    public RedCirlceInfo getParkingInfo() {
        return redCircleInfo;
    }

    public RedCirlceInfo getPayCount() {
        return redCircleInfo;
    }

    public void setRedCircleInfo(RedCirlceInfo redCircleInfo) {
        this.redCircleInfo = redCircleInfo;
    }

    public boolean isRedDotRead() {
        return redDotRead;
    }

    public void setRedDotRead(boolean redDotRead) {
        // isRedDotClosed and setRedDotClosed read and write this same field.
        this.redDotRead = redDotRead;
    }

    public boolean isRedDotClosed() {
        return redDotRead;
    }

    public void setRedDotClosed(boolean redDotClosed) {
        this.redDotRead = redDotClosed;
    }

    public boolean isAdvertiseShown() {
        return advertiseShown;
    }

    public void setAdvertiseShown(boolean advertiseShown) {
        this.advertiseShown = advertiseShown;
    }

    // 版本更新
    public boolean isCheckUpdate() {
        // Defaults to true until setUpdateState(false) is called.
        return prefs.getBoolean("updateAccepted", true);
    }

    public void setUpdateState(boolean accepted) {
        prefs.edit().putBoolean("updateAccepted", accepted).commit();
    }

    public void setUpdateAccepted(boolean accepted) {
        setUpdateState(accepted);
    }

    // 家 / 公司停车场："1" 家，"2" 公司
    public void saveParkingId(String parkingId, String type) {
        // The key is "parking_" plus the type, so type "1" is stored as "parking_1", which
        // getHomeParkingId reads.
        prefs.edit().putString("parking_" + type, parkingId).commit();
    }

    public void setDefaultParking(String parkingId, String type) {
        saveParkingId(parkingId, type);
    }

    public void saveParkingType(String parkingId, String type) {
        saveParkingId(parkingId, type);
    }

    public String getHomeParkingId() {
        // Returns an empty string when no home parking is saved; getCompanyParkingId does the same
        // for "parking_2".
        return prefs.getString("parking_1", "");
    }

    public String getCompanyParkingId() {
        return prefs.getString("parking_2", "");
    }

    public void cacheParking(String key, Parking parking) {
        saveParkingFile(key, parking);
    }

    public void saveParking(String key, Parking parking) {
        saveParkingFile(key, parking);
    }

    public Parking readCachedObject(String key) {
        return readParkingFile(key);
    }

    public void saveParkingFile(String name, Parking parking) {
        // A null parking deletes the file, so a later read returns null.
        if (parking == null) {
            deleteParkingFile(name);
            return;
        }
        try {
            // The name is used as the file name, and an existing file is overwritten.
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(getFilesDir(), name)));
            try {
                out.writeObject(parking);
            } finally {
                // Closed in finally, so the stream is released even when writeObject throws.
                out.close();
            }
        } catch (Exception e) {
            // Errors are only logged, so callers cannot tell whether the save worked.
            Log.e("MobileApplication", "saveParkingFile " + e);
        }
    }

    public Parking readParkingFile(String name) {
        File file = new File(getFilesDir(), name);
        // A missing file returns null without logging.
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                ObjectInputStream in = new ObjectInputStream(fis);
                // A file holding another type throws ClassCastException, which the catch below
                // turns into null.
                return (Parking) in.readObject();
            } finally {
                // Closing the file stream in finally runs whether the read succeeds or fails.
                fis.close();
            }
        } catch (Exception e) {
            Log.e("MobileApplication", "readParkingFile " + e);
            return null;
        }
    }

    public Parking readParking(String name) {
        return readParkingFile(name);
    }

    public Parking loadParkingFile(String name) {
        return readParkingFile(name);
    }

    public void deleteParkingFile(String name) {
        // The boolean result of delete is ignored, so a missing file is not an error.
        new File(getFilesDir(), name).delete();
    }

    // 设备与服务
    public DeviceInfo2 getDeviceInfo() {
        // getVersionInfo and getAppManager delegate here and return the same device info instance.
        return DeviceInfo2.getInstance(this);
    }

    public DeviceInfo2 getVersionInfo() {
        return getDeviceInfo();
    }

    public DeviceInfo2 getAppManager() {
        return getDeviceInfo();
    }

    public LocalServiceManager getBreakRuleManager() {
        // getBreakRuleRepository returns this same manager.
        return LocalServiceManager.getInstance(this);
    }

    public LocalServiceManager getBreakRuleRepository() {
        return getBreakRuleManager();
    }

    public int dip2px(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; 3.3 dp at
        // density 2.0 gives 6.6 + 0.5 = 7.1, so 7.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public int dpToPx(float dp) {
        return dip2px(dp);
    }
}
