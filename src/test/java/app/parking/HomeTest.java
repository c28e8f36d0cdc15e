/*
 * Starts MainActivity over and over against the stub server and follows home's features: the guide
 * on first run, the advert dialog and the web page it opens, the update download, and setting the
 * home and office lots. Stored values set before start() decide what that start shows, so their
 * order matters. Downloaded files and pages are compared with the bytes the server serves, fetched
 * by served(). The list helpers skip header rows, so their indexes count lots only.
 */
package app.parking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;

import com.lorrato.pshare.AppTestCase;
import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.view.HomeAdExpendDialog;
import com.lorrato.pshare.view.ShareDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Home: the first-run guide, the advert (its page, sharing it) and the update check, choosing the
 * home and office lots from the paged list or by name.
 */
public class HomeTest extends AppTestCase {

    @Test
    public void firstRunShowsTheGuideWhichGoesOnToLandingOrHomeAndLaterStartsSkipIt() throws Exception {
        // newVersion is reset before each start() that should show the guide; the last start below
        // skips the reset and goes straight home.
        app.saveString("newVersion", "");
        MainActivity main = start();
        awaitText(main, "跳过");
        assertTrue(main.getCurrentFragment() instanceof GuideFragment);
        main.findViewById(R.id.text_guide_skip).performClick();
        awaitText(main, null);
        // Skipping while logged out leads to the login screen.
        assertTrue(main.getCurrentFragment() instanceof LoginFragment);

        logIn();
        app.saveString("newVersion", "");
        main = start();
        awaitText(main, null);
        ((ViewPager) main.findViewById(R.id.guide_pager)).setCurrentItem(4);
        assertTrue(main.findViewById(R.id.btn_guide_start).isShown());
        main.findViewById(R.id.btn_guide_start).performClick();
        awaitText(main, "静安寺地下停车场");
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
        main = start();
        awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
    }

    @Test
    public void homeShowsTheAdvertWhosePageOpensAndOffersTheUpdateItDownloads() throws Exception {
        logIn();
        // The installed version code is set to 8 before start, and the test expects the update
        // dialog to be offered.
        setAppVersionCode(8);
        MainActivity main = start();
        awaitText(main, "静安寺地下停车场");
        Dialog update = null;
        // Other dialogs, such as the advert, can be shown too, so the update dialog is picked
        // among all shown dialogs by its release note.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            update = texts(dialog).contains("修复了已知问题，提升了稳定性") ? dialog : update;
        }
        findButton(update.getWindow().getDecorView(), "确认").performClick();
        File apk = new File(app.getFilesDir(), "pshare.apk");
        // The download finishes in the background. The test waits up to 50 rounds for the file,
        // then compares it byte for byte with what the server serves.
        for (int i = 0; i < 50 && !apk.exists(); i++) {
            awaitText(main, null);
        }
        assertArrayEquals(served("/download/pshare.apk"), Files.readAllBytes(apk.toPath()));

        WebView page = openAdvertPage(main);
        assertEquals(server.url("/advert.html"), shadowOf(page).getLastLoadedUrl());
        // links to the page's own site load in it; links to other sites open in the browser
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The same-site link loads in the web view, so the last loaded URL becomes the rental
        // page; the other-site link starts an ACTION_VIEW activity instead.
        client.shouldOverrideUrlLoading(page, server.url("/rental.html"));
        client.shouldOverrideUrlLoading(page, "https://example.com/");
        assertEquals(server.url("/rental.html"), shadowOf(page).getLastLoadedUrl());
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.com/"), browser.getData());
    }

    @Test
    public void theAdvertPageSharesItsLinkAndImageThroughChannelsThatShareNothing() throws Exception {
        logIn();
        MainActivity main = start();
        awaitText(main, "静安寺地下停车场");
        WebView page = openAdvertPage(main);
        Matcher share = Pattern.compile("exportFunction\\.share\\(\"(.*)\"\\)")
                .matcher(new String(served("/advert.html"), "UTF-8"));
        assertTrue(share.find());
        // Each channel needs a new share call, because choosing a channel closes the dialog;
        // afterwards the web page is still current.
        for (int channel : new int[] {R.id.linear_weixin_friend, R.id.linear_sina_weibo}) {
            ((WebFragment.JsBridge) shadowOf(page).getJavascriptInterface("exportFunction"))
                    .share(share.group(1).replace("\\\"", "\""));
            for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof ShareDialog); i++) {
                awaitText(main, null);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(channel).performClick();
            awaitText(main, null);
            assertFalse(dialog.isShowing());
            assertTrue(main.getCurrentFragment() instanceof WebFragment);
        }
        // Both channels share nothing: the first PayManager entry logs the page with shared=false,
        // and the last SinaWeibo entry is onCancel.
        assertEquals("shareHtml " + server.url("/advert.html") + " shared=false",
                ShadowLog.getLogsForTag("PayManager").get(0).msg);
        assertEquals("onCancel", ShadowLog.getLogsForTag("SinaWeibo").get(ShadowLog.getLogsForTag("SinaWeibo").size() - 1).msg);
    }

    /** From home: the advert shows once its image is in; a tap opens its page. */
    private static WebView openAdvertPage(MainActivity main) throws InterruptedException {
        // The advert dialog appears only once its image has loaded, so it is awaited for up to 50
        // rounds. Tapping the content's first child then opens the page.
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof HomeAdExpendDialog); i++) {
            awaitText(main, null);
        }
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        awaitText(main, "停车优惠活动");
        assertTrue(main.getCurrentFragment() instanceof WebFragment);
        return (WebView) main.findViewById(R.id.webview);
    }

    @Test
    public void aLotChosenInTheListOrFoundByNameBecomesTheHomeOrOfficeLotTheHomePagerShows() throws Exception {
        logIn();
        MainActivity main = start();
        awaitText(main, "静安寺地下停车场");
        // The edit button opens the lot list. Ticking cb_set_home on a row makes that lot the home
        // lot and returns to home.
        main.findViewById(R.id.iv_edit_homepage).performClick();
        awaitText(main, "徐家汇商城停车场");
        assertTrue(main.getCurrentFragment() instanceof HomeParkingFragment);
        row((ListView) main.findViewById(R.id.list), "徐家汇商城停车场").findViewById(R.id.cb_set_home).performClick();
        List<String> texts = awaitText(main, "徐家汇商城停车场");
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
        assertTrue(texts.toString(), texts.contains("徐家汇商城停车场"));

        EditText search = openLotSearch(main);
        search.setText("机场");
        // onEditorAction with the search action starts the search as the keyboard's search key
        // would. A name with no match raises the toast checked below.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(main, null);
        assertEquals("未搜索到当前地址，请尝试其他地址", ShadowToast.getTextOfLatestToast());
        search.setText("外滩");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(main, "外滩源停车场");
        row((ListView) main.findViewById(R.id.list), "外滩源停车场").findViewById(R.id.cb_set_office).performClick();
        awaitText(main, null);
        // Back from the search returns home, where btn_office switches the pager to the office
        // lot.
        main.onBackPressed();
        awaitText(main, "徐家汇商城停车场");
        main.findViewById(R.id.btn_office).performClick();
        texts = awaitText(main, "外滩源停车场");
        assertTrue(texts.toString(), texts.contains("外滩源停车场"));
    }

    @Test
    public void theLotListPagesToItsEndAndTheCollectedTabListsTheCollectedLots() throws Exception {
        logIn();
        MainActivity main = start();
        awaitText(main, "静安寺地下停车场");
        main.findViewById(R.id.iv_edit_homepage).performClick();
        awaitText(main, null);
        ListView list = (ListView) main.findViewById(R.id.list);
        // The first page holds 10 lots. Reaching the end loads 4 more, 14 in all, and a further
        // scroll only raises the end toast.
        assertEquals(10, lots(list));
        scrollToEnd(main, list);
        assertEquals(14, lots(list));
        assertEquals("七宝古镇停车场", lot(list, 11).getParkingName());
        scrollToEnd(main, list);
        assertEquals("已加载完毕", ShadowToast.getTextOfLatestToast());
        assertEquals(14, lots(list));

        main.findViewById(R.id.ll_my_collections).performClick();
        awaitText(main, null);
        // The collected tab lists 2 lots; returning to the all tab reloads its first page of 10.
        assertEquals(2, lots(list));
        assertEquals("徐家汇商城停车场", lot(list, 1).getParkingName());
        // back on 全部: its first page again
        main.findViewById(R.id.ll_all_parks).performClick();
        awaitText(main, null);
        assertEquals(10, lots(list));
    }

    /** The lots the list shows, below its header row. */
    private static int lots(ListView list) {
        // The adapter counts the header rows too, so they are subtracted.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    private static Parking lot(ListView list, int index) {
        // The index counts lots, so it is shifted past the header rows to the adapter position.
        return (Parking) list.getAdapter().getItem(list.getHeaderViewsCount() + index);
    }

    /** The list's row that shows the lot, scrolled into view. */
    private View row(ListView list, String name) throws InterruptedException {
        // Adapter positions for lots start after the headers. setSelection scrolls the row into
        // view, and idling lets the list lay it out. ListView holds children only for visible
        // rows, so the child index is the position minus the first visible position.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            if (name.equals(((Parking) list.getAdapter().getItem(i)).getParkingName())) {
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private byte[] served(String path) throws Exception {
        InputStream in = new URL(server.url(path)).openStream();
        try {
            // The whole response body is read before the stream is closed in finally.
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }
}
