/*
 * Starts MainActivity for a logged-in customer and checks two things home sets going. The first is
 * the push alias and tags saved in PreferenceStore. The second is the scan entry, which starts
 * ZXing's CaptureActivity for a result.
 */
package com.lorrato.pshare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;
import com.lorrato.pshare.AppTestCase;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.parking.HomeFragment;
import util.PreferenceStore;

/**
 * The background work a user's start sets going: the push alias and tags, the scanner.
 */
public class BackgroundTest extends AppTestCase {

    @Test
    public void homeKeepsThePushAliasAndTagsOfTheLoggedInCustomer() throws Exception {
        logIn();
        MainActivity main = start();
        awaitText(main, null);
        // The alias is the logged-in customer's id 10001, and the tags hold "customer".
        assertEquals("10001", PreferenceStore.getInstance().getString(app, "push_alias", null));
        assertEquals("customer", PreferenceStore.getInstance().getString(app, "push_tags", null));
    }

    @Test
    public void scanningFromHomeOpensTheScannerAndNothingScannedLeavesHome() throws Exception {
        logIn();
        MainActivity main = start();
        awaitText(main, null);
        ArrayList<View> scan = new ArrayList<View>();
        // The scan button is found by its content description, not by an id, hence
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION. The first match is tapped.
        main.getWindow().getDecorView().findViewsWithText(scan, "扫一扫", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        scan.get(0).performClick();

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        // The scanner is built from the very intent home sent, and it is already finishing once
        // set up. Its result code and intent are fed back to home as a scan that found nothing,
        // which must leave HomeFragment current.
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        assertTrue(scanner.isFinishing());
        shadowOf(main).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
    }
}
