package com.lorrato.pshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobi.brisatia.mobile.service.crash.CrashReportHandler;

/**
 * The crash listener installed at start: a crash leaves a report that stays until the next start,
 * which hands it to CrashReportFileCleaner, and the cleaner removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void aCrashIsReportedAndRemovedAtTheNextStart() throws Exception {
        MobileApplication app = (MobileApplication) RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "crash");
        Thread worker = new Thread("worker");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(worker, new IllegalStateException("boom"));
        File[] reports = dir.listFiles();
        assertEquals(1, reports.length);
        Thread.sleep(200);
        assertTrue("kept until the next start", reports[0].exists());

        CrashReportHandler.install(app, new CrashReportFileCleaner(app));
        for (int i = 0; i < 50 && reports[0].exists(); i++) {
            Thread.sleep(20);
        }
        assertEquals(0, dir.listFiles().length);
    }
}
