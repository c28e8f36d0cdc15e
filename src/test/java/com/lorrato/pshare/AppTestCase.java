package com.lorrato.pshare;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrato.pshare.activity.MainActivity;
import com.lorrato.pshare.activity.SplashActivity;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.view.PasswordInputView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import mobi.brisatia.mobile.utils.DeviceInfo;
import stubserver.StubServer;

/**
 * A job's test through the app as a user starts it: the server stand-in on a free loopback port,
 * then the launcher intent through SplashActivity into MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;
    protected MobileApplication app;
    /** The MainActivity start() made; paused after the test, as the page trackers are process-wide. */
    private ActivityController<MainActivity> mainController;

    @Before
    public void setUpServer() throws Exception {
        server = new StubServer();
        System.setProperty("pshare.server_url", "http://127.0.0.1:" + server.start(0));
        app = MobileApplication.instance;
        // the guide was seen on an earlier run of this version
        app.saveString("newVersion", DeviceInfo.getAppVersion(app));
    }

    @After
    public void tearDownServer() {
        if (mainController != null) {
            mainController.pause();
        }
        server.stop();
        System.clearProperty("pshare.server_url");
    }

    /** The seeded account (13800000000, customerId 10001) is logged in, as after an earlier run. */
    protected void logIn() {
        CustomerInfo customer = new CustomerInfo();
        customer.setCustomer_Id("10001");
        customer.setCustomer_mobile("13800000000");
        AppConfig.getInstance(app).setCustomerInfo(customer);
        app.setGuest(false);
    }

    /** The app's version code is this from now on (the manifest's is 9). */
    protected void setAppVersionCode(int versionCode) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }

    /** Launcher -> SplashActivity -> MainActivity. */
    protected MainActivity start() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowLooper.idleMainLooper(SplashActivity.DELAY, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        return mainController.get();
    }

    /** The app sent to the background and brought back. */
    protected void toBackgroundAndBack() throws InterruptedException {
        mainController.pause().stop().restart().start().resume();
        awaitText(mainController.get(), null);
    }

    /** Nobody logged in: the landing page's 注册 of a new user with mobile (password 654321), then logged in. */
    protected MainActivity registerNewUser(String mobile) throws InterruptedException {
        MainActivity main = start();
        awaitText(main, null);
        main.findViewById(R.id.btn_landing_register).performClick();
        awaitText(main, null);
        ((EditText) main.findViewById(R.id.edit_register_phone)).setText(mobile);
        main.findViewById(R.id.text_register_get_code).performClick();
        awaitText(main, null);
        ((EditText) main.findViewById(R.id.edit_register_password)).setText("654321");
        ((EditText) main.findViewById(R.id.edit_register_sms)).setText(server.accounts.smsCode(mobile));
        main.findViewById(R.id.btn_register).performClick();
        awaitText(main, null);
        return main;
    }

    /** Lets the requests come back, until the text shows (or, for null, until all is idle). */
    protected static List<String> awaitText(MainActivity main, String text) throws InterruptedException {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < 100 && (i < 10 || (text != null && !texts.contains(text))); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collect(main.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** The list is scrolled to its end, where a paged list asks for its next page. */
    protected static void scrollToEnd(MainActivity main, ListView list) throws InterruptedException {
        list.setSelection(list.getAdapter().getCount() - 1);
        awaitText(main, null);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        awaitText(main, null);
    }

    /** Home's edit button -> 搜索: the search box for lots by name. */
    protected static EditText openLotSearch(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.iv_edit_homepage).performClick();
        awaitText(main, null);
        clickMenu(main, 0);
        awaitText(main, null);
        return (EditText) main.findViewById(mobi.brisatia.mobile.R.id.actionbar_search_text);
    }

    /** The texts a dialog shows. */
    protected static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<String>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts of the shown views under view, depth first. */
    protected static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The button under view (depth first) that shows text, or null. */
    public static Button findButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The items a list shows, below its header rows. */
    protected static int items(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** The list's item at index, below its header rows. */
    protected static Object item(ListView list, int index) {
        return list.getAdapter().getItem(list.getHeaderViewsCount() + index);
    }

    /** Taps the action bar's menu item at index. */
    protected static void clickMenu(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(mobi.brisatia.mobile.R.id.actionbar_main_menu)).getChildAt(index).performClick();
    }

    /** The first view under view of the type, depth first, or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** On a pay screen: picks the wallet, pays, and types password into the pay password dialog. */
    protected static void payByWallet(MainActivity main, String password) throws InterruptedException {
        main.findViewById(R.id.cb_my_walletpay).performClick();
        main.findViewById(R.id.btn_pay).performClick();
        awaitText(main, null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(dialog, PasswordInputView.class).setText(password);
        findButton(dialog, "确定").performClick();
        awaitText(main, null);
    }
}
