/*
 * Drives the settings screen, SetUpFragment, through MainActivity: openSettings logs in, starts
 * the app and goes home, user centre, 设置, and each test then exercises one area. Results are read
 * from the shown texts and toasts, the server's stored feedback, shown dialogs, started activities
 * and the stored session. The update test changes the app's version code between taps and counts
 * dialogs to tell whether an update was offered.
 */
package app.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.AppTestCase;
import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;
import com.lorrato.pshare.activity.MaskActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings, from the user centre's 设置: about, feedback, help, the update check, logout.
 */
public class SetUpTest extends AppTestCase {

    @Test
    public void settingsShowAboutTakeFeedbackButNoEmptyOneAndOpenTheHelp() throws Exception {
        MainActivity main = openSettings();
        main.findViewById(R.id.rl_about_us).performClick();
        // The about page must show the version text 1.0.
        assertTrue(awaitText(main, "关于我们").contains("1.0"));
        main.onBackPressed();
        awaitText(main, null);

        main.findViewById(R.id.rl_suggestion_feedback).performClick();
        awaitText(main, null);
        // Submitting with no text keeps the feedback screen open and sends nothing, as the empty
        // server list shows.
        main.findViewById(R.id.button_suggestion_submit).performClick();
        awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof SuggestionFeedbackFragment);
        assertTrue(server.settings.feedback().isEmpty());
        ((EditText) main.findViewById(R.id.et_suggestion_content)).setText("希望增加更多停车场");
        main.findViewById(R.id.button_suggestion_submit).performClick();
        awaitText(main, null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(main.getCurrentFragment() instanceof SetUpFragment);
        // The server must have stored exactly the customer id and the typed content, in that order
        // of keys.
        assertEquals("{\"customerId\":\"10001\",\"content\":\"希望增加更多停车场\"}",
                server.settings.feedback().get(0).toString());

        main.findViewById(R.id.rl_help).performClick();
        // Help starts MaskActivity through an intent rather than a fragment, so it is read from
        // the next started activity.
        assertEquals(MaskActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUpdateIsOfferedOnlyToAnAppOlderThanTheServersVersion() throws Exception {
        MainActivity main = openSettings();
        int[] appVersions = {8, 9, 10};
        // Paired with appVersions: version 8 is offered an update, 9 and 10 are not, so the
        // server's version code lies above 8 and at most 9.
        boolean[] offered = {true, false, false};
        for (int i = 0; i < appVersions.length; i++) {
            setAppVersionCode(appVersions[i]);
            // Counts shown dialogs before the tap; a dialog at index shown afterwards means an
            // update was offered.
            int shown = ShadowDialog.getShownDialogs().size();
            main.findViewById(R.id.rl_version_update).performClick();
            awaitText(main, null);
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            assertEquals("app version " + appVersions[i], offered[i], dialogs.size() > shown);
            if (offered[i]) {
                assertTrue(texts(dialogs.get(shown)).contains("修复了已知问题，提升了稳定性"));
                // Cancelling the offer closes it before the next version is tried.
                findButton(dialogs.get(shown).getWindow().getDecorView(), "取消").performClick();
            }
        }
    }

    @Test
    public void logoutClearsTheSessionAndTheLandingPageShowsNowAndAtTheNextStart() throws Exception {
        MainActivity main = openSettings();
        main.findViewById(R.id.button_log_out).performClick();
        // Logout asks for confirmation first; 确定 goes through with it.
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof LoginFragment);
        assertNull(AppConfig.getInstance(app).getCustomerInfo());
        // Logout clears the stored CustomerInfo and leaves the app as a guest.
        assertTrue(app.isGuest());
        // A fresh start must land on LoginFragment again, so the logout holds across launches.
        main = start();
        awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof LoginFragment);
    }

    /** Logged in, from home's user button to the user centre, then its 设置. */
    private MainActivity openSettings() throws InterruptedException {
        logIn();
        MainActivity main = start();
        awaitText(main, "静安寺地下停车场");
        // The user button's id comes from a different R class than the app's own ids.
        main.findViewById(mobi.brisatia.mobile.R.id.actionbar_main_indicator).performClick();
        awaitText(main, "个人中心");
        main.findViewById(R.id.rl_center_set_up).performClick();
        awaitText(main, "设置");
        assertTrue(main.getCurrentFragment() instanceof SetUpFragment);
        return main;
    }
}
