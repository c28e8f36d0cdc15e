/*
 * Checks that registering the activity tracker records a shown activity as a page visit, both in
 * the SessionTracker singleton's page list and in the cache that ReportStore loads from.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.ReportStore;

@RunWith(RobolectricTestRunner.class)
public class SessionTrackerTest {

    /** The tracker installed at app start records each activity shown as a page visit of a new session. */
    @Test
    public void activityVisitIsRecordedInANewSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityTrackerInstaller.registerTracker(app);

        // setup() followed by pause() shows the activity and then takes it away again.
        Robolectric.buildActivity(Activity.class).setup().pause();

        JSONObject cached = null;
        // Polls up to 100 times at 20 ms each, about two seconds, and stops as soon as the cache
        // entry loads.
        for (int i = 0; i < 100 && cached == null; i++) {
            Thread.sleep(20);
            cached = ReportStore.load(app, SessionTracker.strings[5]);
        }
        assertNotNull("the visit is cached for the next report", cached);

        SessionTracker tracker = SessionTracker.getInstance();
        assertTrue("first start opens a new session", tracker.needsUpload);
        assertNotNull(tracker.sessionId);
        assertEquals(1, tracker.pageRecords.size());
        assertEquals(Activity.class.getName(), tracker.pageRecords.get(0).name);
    }

    /** Disabled, the tracker records no visit. */
    @Test
    public void aDisabledTrackerRecordsNoVisit() {
        ActivityTrackerInstaller.registerTracker(RuntimeEnvironment.getApplication());
        SessionTracker tracker = SessionTracker.getInstance();
        // The tracker is a single instance for the whole process, so the count is measured from
        // the visits that earlier tests left behind.
        int recorded = tracker.pageRecords.size();
        tracker.setEnabled(false);
        try {
            Robolectric.buildActivity(Activity.class).setup().pause();
        } finally {
            // The tracker is re-enabled in finally, so later tests that share this instance record
            // visits again even if starting the activity throws.
            tracker.setEnabled(true);
        }
        assertEquals(recorded, tracker.pageRecords.size());
    }
}
