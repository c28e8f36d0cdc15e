/*
 * Opens the rental screen from the steward through openService(7). It checks the offers listed
 * there, the order page that the order button loads from the stub server, and the share dialog
 * opened by that page's share call. The page source is read straight from the server, so the
 * argument handed to the JavaScript bridge is the one the page itself carries. The second test
 * edits the server's rental data before logging in, so the app loads fewer offers than the screen
 * has places for.
 */
package app.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;
import com.lorrato.pshare.view.ShareDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Car rental from the steward: the offers, the hourly offer's page and its share button.
 */
public class CarRentalTest extends StewardTestCase {

    @Test
    public void theRentalOffersOpenTheHourlyOffersPageWhichSharesItself() throws Exception {
        logIn();
        MainActivity main = openService(7);
        List<String> shown = awaitText(main, "每小时15元起");
        assertTrue(main.getCurrentFragment() instanceof CarRentalFragment);
        // The list of shown texts is the failure message, so a miss prints everything on screen.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("经济型", "99元起", "商务型", "299元起", "婚庆用车")));

        main.findViewById(R.id.btn_place_order).performClick();
        awaitText(main, null);
        WebView page = (WebView) main.findViewById(R.id.webview);
        // The order button loads the server's rental page into the web view.
        assertEquals(server.url("/rental.html"), shadowOf(page).getLastLoadedUrl());
        InputStream served = new URL(server.url("/rental.html")).openStream();
        // Captures the quoted argument of exportFunction.share in the page source; .* is greedy,
        // so it runs to the last ") on the line. For share("{\"a\":1}") the group is {\"a\":1},
        // and the replace below turns it into {"a":1}.
        Matcher share = Pattern.compile("exportFunction\\.share\\(\"(.*)\"\\)")
                .matcher(new String(served.readAllBytes(), "UTF-8"));
        served.close();
        // find() must succeed before group(1) is read. The bridge object is then called directly
        // with the unescaped argument, because Robolectric's WebView runs no page script.
        assertTrue(share.find());
        ((WebFragment.JsBridge) shadowOf(page).getJavascriptInterface("exportFunction"))
                .share(share.group(1).replace("\\\"", "\""));
        // The dialog can come after background work, so the test waits up to 50 rounds for the
        // latest dialog to be a ShareDialog.
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof ShareDialog); i++) {
            awaitText(main, null);
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

        // back on the offers, drawn again from those loaded
        ShadowDialog.getLatestDialog().dismiss();
        main.onBackPressed();
        shown = awaitText(main, "每小时15元起");
        assertTrue(shown.toString(), shown.contains("经济型"));
    }

    @Test
    public void fewerOffersThanSlotsLeaveTheRestEmpty() throws Exception {
        // Both edits come before logIn, so the app loads the reduced data: the third common offer
        // is removed and the hourly list is empty. Neither one's text may then appear.
        server.steward.carRental().getJSONObject("commonRent").getJSONArray("carList").remove(2);
        server.steward.carRental().getJSONObject("timeRent").put("carList", new JSONArray());
        logIn();
        MainActivity main = openService(7);
        // The wait is on a text that the reduced data still holds.
        List<String> shown = awaitText(main, "299元起");
        assertTrue(main.getCurrentFragment() instanceof CarRentalFragment);
        assertFalse(shown.toString(), shown.contains("婚庆用车") || shown.contains("每小时15元起"));
    }
}
