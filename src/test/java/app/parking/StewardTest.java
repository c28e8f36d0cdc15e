/*
 * Drives the car steward screen, CarStewardFragment, using StewardTestCase's openSteward and
 * clickService after logIn. The first test covers the home lot: banner dots, auto-advance and tap
 * to a WebFragment page, the notice tile, and a service dialog whose hotline ends in an
 * ACTION_CALL intent. The second switches to the office lot before opening the steward and checks
 * which entries show a not-yet-available message, open nothing, or open a screen. tap sends raw
 * touch events to views that react to touches rather than clicks.
 */
package app.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;
import com.lorrato.pshare.view.StewardComDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The car steward (home's 车管家): its banner, notice and services.
 */
public class StewardTest extends StewardTestCase {

    @Test
    public void theStewardShowsItsBannerNoticeAndTheLotsServices() throws Exception {
        logIn();
        MainActivity main = openSteward();
        CarStewardFragment steward = (CarStewardFragment) main.getCurrentFragment();
        // a dot for each of the two banner images (the last notice is the grid's notice tile), the
        // services
        assertEquals(2, ((android.view.ViewGroup) main.findViewById(R.id.linear_circle)).getChildCount());
        List<String> shown = awaitText(main, "道路救援");
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("快捷缴费", "加油卡充值", "洗车", "租车")));
        // The steward's adapter must hold nine entries.
        assertEquals(9, steward.adapter.size());

        // the banner moves on by itself; a tap opens the shown image's page
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(1, steward.currentIndex);
        // The image switcher is tapped with touch events, not performClick, and opens the shown
        // image's page in a WebFragment.
        tap(main.findViewById(R.id.image_switcher));
        awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof WebFragment);
        assertEquals(server.url("/rental.html"), shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl());
        main.onBackPressed();
        awaitText(main, null);

        // the notice tile opens its page
        clickService(main, 0);
        assertEquals(server.url("/steward-notice.html"), shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl());
        main.onBackPressed();
        awaitText(main, null);

        // a service of the lot: what it is, what it costs, its hotline
        clickService(main, 5);
        StewardComDialog rescue = (StewardComDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(rescue).contains("搭电 50元/次"));
        rescue.findViewById(R.id.btn_call_moblie).performClick();
        // The hotline asks for confirmation; 呼叫 then starts an ACTION_CALL intent with the tel:
        // number.
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫").performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-555-0100", call.getDataString());
    }

    @Test
    public void theOfficeLotLacksInsuranceAndTheOtherEntriesOpenTheirScreensOrSayWhy() throws Exception {
        logIn();
        MainActivity main = start();
        awaitText(main, "静安寺地下停车场");
        // The office lot is chosen before 车管家, unlike openSteward, which uses the home lot.
        main.findViewById(R.id.btn_office).performClick();
        awaitText(main, null);
        main.findViewById(R.id.rl_callsteward).performClick();
        awaitText(main, "洗车");
        // On the office lot, entries 4 and 6 only show why they are unavailable.
        clickService(main, 4);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("当前停车场暂未开通此服务，敬请期待"));
        clickService(main, 6);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("敬请期待"));

        // customer service: the chat is not available here, so nothing opens
        clickService(main, 5);
        ShadowDialog.getLatestDialog().findViewById(R.id.image_service).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imageview_dismiss_dialog).performClick();
        clickMenu(main, 0);
        // No activity may have started after the customer-service steps.
        assertNull(shadowOf(app).getNextStartedActivity());

        clickService(main, 1);
        // Entry 1 opens QuickPaymentFragment directly.
        assertTrue(main.getCurrentFragment() instanceof QuickPaymentFragment);
    }

    private static void tap(android.view.View view) {
        // Down and up share one timestamp and the point (10, 10) inside the view, which makes a
        // single tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
