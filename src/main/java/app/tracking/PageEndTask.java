/*
 * Runs on the tracker's background executor after SessionTracker.onPageEnd and caches the named
 * page's visit in the session JSON. While holding tracker.lock it saves endTime to preferences.
 * Once per tracker, unless a new session is pending, it puts cached page entries ahead of the
 * in-memory records. It then rewrites the page array from all records, sets duration, session id
 * and identity fields, records the size and saves through ReportStore. onPageEnd appends the
 * PageRecord and sets endTime before queuing this task.
 */
package app.tracking;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.Log2;
import util.PreferenceStore;
import util.ReportStore;

/**
 * 运行在后台线程中的页面结束时的任务，缓存页面访问信息。
 */
final class PageEndTask implements Runnable {

    final SessionTracker tracker;
    final Context  context;

    PageEndTask(SessionTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public final void run() {
        // Without a context nothing can be stored, so the task does nothing.
        if (null == context) {
            // 抛弃这次的调用
            return;
        }
        // The same lock guards the start tasks' reset of pageRecords and pendingJson, so the two
        // cannot interleave.
        synchronized (tracker.lock) {
            // 记录最新一次页面访问时间
            PreferenceStore.getInstance().putLong(context, SessionTracker.strings[4], tracker.endTime);
            // strings[4] above is the key start tasks read back; this second key holds the same
            // time.
            PreferenceStore.getInstance().putLong(context, SessionTracker.strings[11],tracker.endTime);
            //页面统计-首次加载缓存文件
            if (tracker.firstLoad) {
                // Cleared up front, so cached pages are merged only on this tracker's first end or
                // flush.
                tracker.firstLoad = false;
                // A flagged new session means the cached pages were already reported, so they are
                // left out.
                if (!tracker.needsUpload && tracker.getCachedData(context) != null) {//沿用缓存时，需要取出缓存中的页面流
                    JSONArray pageStack = tracker.getCachedData(context).optJSONArray(SessionTracker.strings[9]);//缓存中的JSON页面流数据
                    if (pageStack != null) {//在缓存中找到页面记录
                        //缓存中的记录排在当前页面列表之前
                        ArrayList<PageRecord> tn = new ArrayList<PageRecord>();
                        //页面流数组拆解
                        for ( int i = 0; i < pageStack.length(); ++i ) {
                            // Failures are per entry: one bad object is logged and the others
                            // still load.
                            try {
                                JSONObject jo = pageStack.optJSONObject(i);
                                if (null != jo) {
                                    //jo = {"pageName"：pageTime}如此简单结构
                                    Iterator<String> it = jo.keys();//获取页面名
                                    // Entries hold one name and seconds pair, e.g. {"List":3}
                                    // becomes PageRecord("List", 3).
                                    if (it.hasNext()) {
                                        String key = it.next();
                                        long value = jo.getLong(key);//获取页面耗时
                                        tn.add(new PageRecord(key, value));//添加到页面记录列表中
                                    }
                                }
                            } catch (Exception e) {
                                e.getMessage();
                            	Log2.error();
                            }
                        }
                        // Cached [A,B] followed by in-memory [C] yields [A,B,C] in a new list.
                        tn.addAll(tracker.pageRecords);
                        tracker.pageRecords = new ArrayList<PageRecord>();
                        tracker.pageRecords.addAll(tn);
                    }
                }
            }
            /**
             * 监测程序流程
             * 1 读取缓存的json数据
             * 2 遍历页面记录添加到页面流节点
             * 3 写入会话时长等字段并缓存
             */
            
            JSONObject json = tracker.getCachedData(context);
            // If there are no records either, the empty object is not saved.
            if (null == json) {
                json = new JSONObject();
            }
            {
                // Regenerated from pageRecords every time, overwriting the cached page array.
                JSONArray pageStack = new JSONArray();
                for (int i = 0; i < tracker.pageRecords.size(); i++) {
                    PageRecord pif = tracker.pageRecords.get(i);
                    JSONObject jst = new JSONObject();
                    try {
                        jst.put(pif.name, pif.duration);
                        pageStack.put(jst);
                    } catch (JSONException e) {
                    }
                }
                if (pageStack.length() > 0) {
                    try {
                        json.put(SessionTracker.strings[9], pageStack);
                    } catch (JSONException e) {
                    }
                }
                if (json.length() > 0) {
                    try {
                        // 1. 从缓存中取会话开始时间，计算会话时长
                        long lastActive = PreferenceStore.getInstance().getLong(
                                context, SessionTracker.strings[10], 0L);
                        // From the session start saved by buildData: an end at start plus 61,999
                        // ms gives 61 seconds.
                        long diff = tracker.endTime - lastActive;//比较本次时间与记录的时间
                        long timeoutDuration = diff / 1000;//换算为秒数

                        // 2. 设置时长等字段
                        json.put(SessionTracker.strings[12], timeoutDuration);
                        json.put(SessionTracker.strings[2], cn
                                .jpush.android.a_2.j());
                        json.put(SessionTracker.strings[6], tracker.sessionId);
                        // A throw here leaves the earlier fields set and still caches the object.
                        SessionTracker.putIdentity(json);
                    }
                    catch (Exception e) {
                    }
                    // Reused by getCachedData on later calls instead of reloading.
                    tracker.pendingJson = json;
                    if (null != tracker.pendingJson) {//记录缓存数据的大小
                        try {
                            // Bytes are counted in the charset from strings[8]; an unsupported
                            // charset skips only this step.
                            ReportStore.recordSize(context, tracker.pendingJson.toString().
                                            getBytes(SessionTracker.strings[8]).length);
                        } 
                        catch (UnsupportedEncodingException e) {
                        }
                    }
                    // 缓存JSON到本地
                    ReportStore.save(context, SessionTracker.strings[5], json);
                }
            }
        }
    }

}
