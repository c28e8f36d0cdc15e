package com.lorrato.pshare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.parking.HomeFragment;
import app.parking.LoginFragment;
import mobi.brisatia.mobile.utils.DeviceInfo;
import stubserver.StubServer;

/**
 * The start: the server stand-in, then the launcher intent through SplashActivity into
 * MainActivity, printing what the first screen shows. Also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;
    private MobileApplication app;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        System.setProperty("pshare.server_url", "http://127.0.0.1:" + server.start(0));
        app = MobileApplication.instance;
        // the guide was seen on an earlier run of this version
        app.saveString("newVersion", DeviceInfo.getAppVersion(app));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("pshare.server_url");
    }

    @Test
    public void loggedInStartShowsHomeWithItsParkingsFromTheServer() throws Exception {
        CustomerInfo customer = new CustomerInfo();
        customer.setCustomer_Id("10001");
        customer.setCustomer_mobile("13800000000");
        AppConfig.getInstance(app).setCustomerInfo(customer);
        app.setGuest(false);

        MainActivity main = start();
        List<String> texts = awaitText(main, "静安寺地下停车场");
        print("home", texts);
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
        assertTrue(texts.toString(), texts.contains("静安寺地下停车场"));
    }

    @Test
    public void startWithNobodyLoggedInShowsTheLoginLandingPage() throws Exception {
        MainActivity main = start();
        print("login", awaitText(main, null));
        assertTrue(main.getCurrentFragment() instanceof LoginFragment);
    }

    @Test
    public void registeringFromTheLandingPageLogsTheNewUserIn() throws Exception {
        MainActivity main = start();
        awaitText(main, null);
        main.findViewById(R.id.btn_landing_register).performClick();
        awaitText(main, null);
        ((EditText) main.findViewById(R.id.edit_register_phone)).setText("13900000001");
        main.findViewById(R.id.text_register_get_code).performClick();
        awaitText(main, null);
        ((EditText) main.findViewById(R.id.edit_register_password)).setText("654321");
        ((EditText) main.findViewById(R.id.edit_register_sms)).setText(server.accounts.smsCode("13900000001"));
        main.findViewById(R.id.btn_register).performClick();
        awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
        assertFalse(app.isGuest());
        assertEquals("13900000001", AppConfig.getInstance(app).getCustomerInfo().getCustomer_mobile());
    }

    private MainActivity start() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowLooper.idleMainLooper(SplashActivity.DELAY, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Lets the requests come back, until the text shows (or, for null, until all is idle). */
    private static List<String> awaitText(MainActivity main, String text) throws InterruptedException {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < 100 && (i < 10 || (text != null && !texts.contains(text))); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collect(main.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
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

    private static void print(String screen, List<String> texts) {
        System.out.println("== " + screen + " screen shows: " + texts);
    }
}
