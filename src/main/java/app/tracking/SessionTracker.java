/*
 * Singleton that tracks page visits and sessions, fed either by activity resume and pause calls or
 * by named page start and end calls. Each start stamps startTime and the current page, and each
 * matching end appends a PageRecord with its duration in seconds. The activityOpen flag makes
 * starts and ends alternate. Persistence runs on one single-thread executor through the task
 * classes, which share pageRecords, pendingJson, the session flags and lock with this class.
 * buildData creates session ids, getCachedData lazily loads the cached JSON, and the static
 * strings table supplies the keys and messages.
 */
package app.tracking;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import util.DeviceUtils;
import util.IdentityUtils;
import util.Log2;
import util.PreferenceStore;
import util.ReportStore;
import util.StringUtils2;

/**
 * 移动统计分析管理器，提供页面流模式下打开/关闭页面的日志统计。
 */
public class SessionTracker {

    /**
     * All preference keys, JSON field names and log texts in this package are read from this table
     * by index, so the indices must stay stable.
     */
    static final String[] strings;
    static {
        // Each of the 23 entries is XORed position by position with a five-value repeating mask,
        // built like the installer's key but with different mask values.
        String[] strArr = new String[23];
        for (int i = 0; i < strArr.length; i++) {
            String str = "";
            char[] charArray = str.toCharArray();
            int length = charArray.length;
            int pos = 0;
            // 逐字符异或解码
            while (pos < length) {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 66;
                        break;
                    case 1:
                        mask = 78;
                        break;
                    case 2:
                        mask = 84;
                        break;
                    case 3:
                        mask = 76;
                        break;
                    default:
                        mask = 55;
                        break;
                }
                charArray[pos] = (char) (mask ^ charArray[pos]);
                pos++;
            }
            strArr[i] = new String(charArray).intern();
        }
        strings = strArr;
    }

    private static final String TAG = SessionTracker.class.getSimpleName();
    private static SessionTracker instance = null;
    public static boolean  resumed = false;
    public static boolean  paused = false;

    /** 处理统计数据的线程池 */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Holds the activity class name or the page name of the open page; end calls record a duration
     * only when it matches.
     */
    private String currentPage          = null;
    /** 当前会话的标识 */
    String sessionId                    = null;
    /** 页面记录的队列 */
    ArrayList<PageRecord> pageRecords   = new ArrayList<PageRecord>();
    /** 超时时长 */
    long timeoutSeconds                 = 30;     // 默认为30秒
    /** 页面打开时间 */
    long startTime                      = 0;
    /** 页面关闭时间 */
    long endTime                        = 0;
    /**
     * Set by the start tasks; when true, the end tasks do not merge the cached page list into the
     * new session.
     */
    boolean needsUpload                 = false;   // 是否开始新的会话并上报
    /**
     * Cleared by the first start task, which compares against the preference-stored last active
     * time instead of the in-memory endTime.
     */
    boolean firstRun                    = true;    // 首次启动时需要执行的操作
    /**
     * Cleared by the first end or flush task once it has merged cached pages into pageRecords.
     */
    boolean firstLoad                   = true;    // 首次加载本地缓存时需要进行的操作
    /** 表示是否已经调用过onActivityStart 或者 onActivityEnd */
    private boolean activityOpen        = false;
    /** true表示要统计数据  false表示禁用统计*/
    private boolean enabled             = true;
    private WeakReference<JSONObject> cachedJsonRef = null;
    // 要缓存的json数据 包含sessionid 和 页面流的访问
    JSONObject pendingJson              = null;
    /** 数据同步锁 */
    Object lock = new Object();

    /**
     * Singleton
     */
    private SessionTracker() {
    }
    
    /**
     * 生成会话开始的数据，并保存本次会话的开始时间和sessionId。
     * 
     * @param context
     *            上下文对象
     * @param timeMillis
     *            时间戳
     * @return JSONObject 数据，异常或者不允许统计时返回null
     */
    JSONObject buildData(Context context, long timeMillis) {
        // Stores startTime, not timeMillis, as the session start the end tasks subtract from; both
        // callers pass startTime, so the two match.
        PreferenceStore.getInstance().putLong(context, strings[10], startTime);
        // The hash input is the device id, then the MAC address when present, then the timestamp;
        // the timestamp makes ids differ between sessions on one device.
        StringBuilder builder = new StringBuilder();
        String deviceId = DeviceUtils.getDeviceId(context);
        if (!StringUtils2.isEmpty(deviceId)) {
            builder.append(deviceId);
        }
        String macAddress = DeviceUtils.getMacAddress(context);
        if (!StringUtils2.isEmpty(macAddress)) {
            builder.append(macAddress);
        }
        // start time
        builder.append(timeMillis);
        sessionId = DeviceUtils.hash(builder.toString());
        // Persisted before the a_2.t() check, so the id is saved even when null is returned.
        PreferenceStore.getInstance().putString(context, strings[6], sessionId);
        
        JSONObject json = new JSONObject();
        try {
            if (!cn.jpush.android.a_2.t()) {
                // 不允许统计任何数据
                Log2.debug();
                return null;
            } else {
                // A JSONException from any put, including inside putIdentity, makes the method
                // return null.
                putIdentity(json);
                json.put(strings[2], cn.jpush.android.a_2.j());
                json.put(strings[6], sessionId);
                json.put(strings[7], strings[16]);
                return json;
            }
        } catch (JSONException e) {
        }
        return null;
    }
    
    /**
     * 将标识信息拆分为两部分写入JSON对象。
     */
    static void putIdentity( JSONObject json ) throws JSONException {
        String identity = IdentityUtils.getIdentity();
        String firstPart = identity.split("")[0];
        String secondPart = identity.split("")[1];
        json.put(strings[19], firstPart);
        json.put(strings[20], secondPart);
    }
    
    /**
     * 判断调用栈中是否有Activity子类的名为regTagName的方法。
     * 
     * @return 找到时返回true
     */
    private static boolean isCalledFromActivity(String regTagName) {
        boolean bl = false;
        // Every frame whose method has the given name is checked by walking its class's superclass
        // chain until Activity is found.
        StackTraceElement[] es = new Throwable().getStackTrace();
        if (es.length >= 2){
            // Any failure, such as a class that cannot be loaded, leaves the result false.
            try{
                for (int i = 0; i < es.length; i++)
                {
                    StackTraceElement e = es[i];
                    if (e.getMethodName().equals(regTagName))
                    {
                        Class<?> clz = Class.forName(e.getClassName());
                        while(clz.getSuperclass()!=null){
                            if (clz.getSuperclass() == Activity.class){
                                bl = true;
                                break;
                            }
                            clz = clz.getSuperclass();
                        }                   
                    }
                }
            }catch(Exception e){}           
        }
        
    return bl;
    }
    
    /**
     * 单例模式 获取sessiontracker单例
     * 
     * @return SessionTracker实例 
     */
    public static SessionTracker getInstance() {
        if (null == instance)
        {
            synchronized (SessionTracker.class)
            {
                instance = new SessionTracker();
            }
        }
        return instance;
    }

    /**
     * 检查该方法的调用是否合法<br/>
     * <ul>
     * <li>当统计功能被禁用时，返回false</li>
     * <li>当上下文为null时，，返回false</li>
     * <li>当context属于Application的子类，返回false</li>
     * <li>当调用栈中没有Activity子类的同名方法时，抛出异常SecurityException</li>
     * </ul>
     **/
    private boolean checkContext(Context context, String method) {
        // Disabled, null context and Application context each log and return false before the
        // stack is inspected; only a failed stack check throws.
        if (!enabled) {
            Log2.notice();
            return false;
        }
        if (context == null) {
            Log2.notice();
            return false;
        }
        if (context instanceof Application) {
            Log2.warn(TAG, new StringBuilder(
                    strings[0])
                    .append(method).toString());
            return false;
        }
        // method is the name looked for on the stack, so it must equal the lifecycle method this
        // is called from.
        if (isCalledFromActivity(method)) {
            return true;
        } else {
            // 抛出异常
            throw new SecurityException(
                    strings[1]);
        }
    }

    /**
     * 获取缓存起来的JSON数据
     * @param context
     * @return
     */
    final JSONObject getCachedData(Context context) {
        // Loads from ReportStore only while pendingJson is null; after a start task nulls it, the
        // next call reads the store again.
        if (null == pendingJson) {
            pendingJson = ReportStore.load(
                    context, strings[5]);
        }
        return pendingJson;
    }

    /**
     * 设置超时时间（秒），在超过该设定时间后，产生新的会话。默认值为30秒。
     * @param seconds 秒数
     */
    public final void setTimeoutSeconds(long seconds) {
        // In seconds; start tasks multiply by 1000 before comparing with millisecond gaps, so 0
        // makes any positive gap start a new session.
        timeoutSeconds = seconds;
    }

    /**
     * onResume事件，跟踪应用程序的打开。<br/>
     * 
     * 用以在每个Activity的onResume中调用。<br/>
     * 
     * 如下：
     * 
     * <pre>
     * public void onResume() {
     *     super.onResume();
     *     SessionTracker.getInstance().onActivityResume(this);
     * }
     * </pre>
     */
    public final void onActivityResume(Context context) {
        // A SecurityException from checkContext propagates to the caller; a false result drops the
        // event silently.
        if (!checkContext(context, strings[17])) {
            return;
        }

        // 记录已调用过onResume
        resumed = true;
        
        try {
            // The context's class is instantiated only to test for TabActivity; a tab host resets
            // activityOpen so its resume is not rejected, and a failed instantiation just prints
            // and skips the test.
            Class<?> clz = Class.forName(context.getClass().getName());
            Object obj = clz.newInstance();
            if (obj instanceof TabActivity){
                activityOpen = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // A second resume without a pause in between is logged and ignored, so the first startTime
        // stands.
        if (activityOpen) {
            Log2.warn(TAG, strings[18]);
            return;
        }
        activityOpen = true;
        startTime = System.currentTimeMillis();
        currentPage = context.getClass().getName();
        // 判断是否需要开始新的会话
        try {
            // A rejected submission is swallowed, leaving the page open without a session check.
            executor.execute(new ActivityStartTask(this, context));
        }
        catch (Exception e) {
        }
    }
    
    /**
     * 不同于onActivityResume，onPageStart传入的是页面名称，而不局限于Activity上下文类型。<br/>
     * 每个页面加载时调用，应当与onPageEnd方法成对使用。
     *  
     * @param context 上下文
     * @param pageName  页面名称，能区分出页面即可
     */
    public final void onPageStart(Context context, String pageName) {
        // Only the enabled flag is checked, not the context or the stack, and activityOpen is
        // shared with activity tracking, so an open activity blocks a page start.
        if (!enabled) {
            return;
        }
        if (activityOpen) {
        	Log2.warn(TAG, strings[13]);
            return;
        }
        activityOpen = true;
        currentPage = pageName;
        startTime = System.currentTimeMillis();
        try {
            // Submitted to the same executor, so it runs after any pending end task.
            executor.execute(new DelayedStartTask(this, context));
        }
        catch (Exception e) {
        }
    }
    
    /**
     * 统计模块开关，禁用后所有统计都不会被记录。
     * 
     * @param yes 启用或禁用
     */
    public final void setEnabled(boolean yes) {
        enabled = yes;
    }

    /**
     * 统计模块是否启用
     * 
     * @return true 启用，false 禁用
     */
    public final boolean isEnabled() {
        return enabled;
    }
    /**
     * onPause事件，跟踪应用程序的关闭。<br/>
     * 
     * 用以在每个Activity的onPause中调用，调用前需要先调用onResume。<br/>
     * 
     * 如下：
     * 
     * <pre>
     * public void onPause() {
     *     super.onPause();
     *     SessionTracker.getInstance().onActivityPause(this);
     * }
     * </pre>
     */
    public final void onActivityPause(Context context) {
        // Throws SecurityException unless a method named strings[21] on an Activity subclass is on
        // the stack.
        if (!checkContext(context, strings[21])) {
            return;
        }
        
        // 记录已调用过onPause
        paused = true;
        
        try {
            Class<?> clz = Class.forName(context.getClass().getName());
            Object obj = clz.newInstance();
            // For a tab host the flag is forced true, so its pause is recorded even if a child
            // already closed it.
            if (obj instanceof TabActivity){
                activityOpen = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (!activityOpen) {
            Log2.warn(TAG, strings[22]);
            return;
        }
        activityOpen = false;
        // Records only if the pausing activity is the one last resumed: resumed at 10,000 ms and
        // paused at 25,900 ms gives 15 seconds, with the remainder dropped.
        if (null != currentPage && currentPage.equals(context.getClass().getName())) {
            endTime = System.currentTimeMillis();
            long timeSeconds = (endTime - startTime) / 1000;
            PageRecord pInfo = new PageRecord(currentPage, timeSeconds);
            pageRecords.add(pInfo);
            try {
            	 // The record is appended before the task is queued, so the task sees it when
            	 // rebuilding the page array.
            	 executor.execute(new ActivityEndTask(this, context));
            }
            catch (Exception e) {
            }
        } else {
            Log2.notice();
        }
        return;
    }
    
    /**
     * 页面结束时调用该接口，与onPageStart接口成对使用。
     * @param context 
     * @param pageName 页面名称
     */
    public final void onPageEnd(Context context, String pageName) {
        if (!enabled) {
            return;
        }
        if (!activityOpen) {
            Log2.warn(TAG, strings[15]);
            return;
        }
        activityOpen = false;
        // Names are compared with equals, so pageName must match the onPageStart name exactly; a
        // mismatch only logs, though the page is already closed.
        if (null != currentPage && currentPage.equals(pageName)) {
            endTime = System.currentTimeMillis();
            long timeSeconds = (endTime - startTime) / 1000;
            PageRecord pInfo = new PageRecord(currentPage, timeSeconds);
            pageRecords.add(pInfo);
            try {
                executor.execute(new PageEndTask(this, context));
            }
            catch (Exception e) {
            }
        } else {
            Log2.warn(TAG, strings[14]);
        }
    }
    
    /**
     * 记录当前打开页面的访问时长并缓存页面访问记录
     * 
     * @param context 上下文
     */
    public final void flushPage(Context context) {
        try {
            // Needs an open page. activityOpen and startTime stay unchanged, so the later end call
            // also records a duration measured from the same startTime.
            if (null != currentPage && activityOpen) {
                endTime = System.currentTimeMillis();
                long timeSeconds = (endTime - startTime) / 1000;
                PageRecord pInfo = new PageRecord(currentPage, timeSeconds);
                pageRecords.add(pInfo);
                // Any exception, including a rejected submission, is swallowed after the record
                // was already added.
                executor.execute(new FlushTask(this, context));
            }
        }
        catch (Exception e) {
        }
    }
}
