/*
 * Runs on the tracker's background executor after SessionTracker.onPageStart and decides whether
 * the named page begins a new session, using the same rules as the activity start task. The first
 * run checks the last active time saved in preferences; later runs check the in-memory endTime. A
 * gap beyond timeoutSeconds, or no saved time, triggers a report of a fresh start record plus any
 * cached previous-session data, and that cache is cleared under tracker.lock. Otherwise the stored
 * session id is restored. All of this happens only when a_2.t() returns true.
 */
package app.tracking;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import util.Log2;
import util.PreferenceStore;
import util.ReportStore;

/**
 * 运行在后台线程中的页面开始任务，判断是否需要开始新的会话
 */
final class DelayedStartTask implements Runnable {

    final SessionTracker tracker;
    final Context           context;

    DelayedStartTask(SessionTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public final void run() {
        if (cn.jpush.android.a_2.t()) {
            // first run
            if (tracker.firstRun) {
                tracker.firstRun = false;
                // 1) 从缓存中读取上次活动时间lastActive
                Log2.trace();
                // A missing value yields -1, which is treated as never active and always starts a
                // session.
                long lastActive = PreferenceStore.getInstance().getLong(context, SessionTracker.strings[4], -1L);
                // The timeout is in seconds and the gap in milliseconds: with a 30 second timeout,
                // a start 45,000 ms after the last activity starts a new session.
                if (lastActive == -1L
                        || tracker.startTime
                                        - lastActive > tracker.timeoutSeconds * 1000) {
                    // 如果lastActive == -1L说明没有记录过活动时间，超过设定的超时时间也需要开始新的会话
                    tracker.needsUpload = true;
                } else {
                    tracker.needsUpload = false;
                }
            }
            // non-first
            else {
                // endTime is the last recorded page or activity end in this process.
                if (tracker.startTime - tracker.endTime 
                        > tracker.timeoutSeconds * 1000) {
                    // 2) 如果当前时间与上次页面关闭时间相比超过设定的超时时间则需要生成流程记录
                    tracker.needsUpload = true;
                } else {
                    tracker.needsUpload = false;
                }
            }
            // 3) 生成流程记录
            if (tracker.needsUpload) {
                Log2.trace();
                JSONArray ja = new JSONArray();
                // Besides building the start record, buildData persists the new session id and the
                // session start time.
                JSONObject json = tracker.buildData(context,
                        tracker.startTime);
                if (null != json) {
                    ja.put(json);
                }
                JSONObject cachedData = null;
                synchronized (tracker.lock) {
                    cachedData = tracker.getCachedData(context);
                    if (null != cachedData && cachedData.length() > 0) {
                        try {
                            // The cached object from the previous session is tagged and stamped,
                            // then sent after the new start record.
                            cachedData.put(SessionTracker.strings[7], SessionTracker.strings[3]);
                            cachedData.put(SessionTracker.strings[2], cn.jpush.android.a_2.j());
                        }
                        catch (Exception e) {
                        }
                        // Clearing the stored cache, pendingJson and pageRecords together inside
                        // the lock keeps old pages out of the new session.
                        ReportStore.save(context, SessionTracker.strings[5], null);
                        tracker.pendingJson = null;
                        tracker.pageRecords = new ArrayList<PageRecord>();
                    }
                }
                if (null != cachedData && cachedData.length() > 0) {
                    ja.put(cachedData);
                }
                // Reported even when the array is empty.
                ReportStore.report(context, ja);
            } else {
                // Without a new session, the saved id is read back so later end tasks keep
                // stamping it.
                tracker.sessionId = PreferenceStore.getInstance().getString(context,
                        SessionTracker.strings[6], null);
            }
        }
    }
}
