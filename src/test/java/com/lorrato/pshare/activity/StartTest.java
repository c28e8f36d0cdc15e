/*
 * Runs the app from its start through AppTestCase.start and checks which fragment MainActivity
 * shows. Logged in, it is home with the server's parkings; logged out, it is the login landing
 * page; after registering, it is home with the new mobile stored. Two of the tests print the
 * screen's texts to stdout.
 */
package com.lorrato.pshare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.AppTestCase;

import java.util.List;

import org.junit.Test;

import app.parking.HomeFragment;
import app.parking.LoginFragment;

/**
 * The start: the server stand-in, then the launcher intent through SplashActivity into
 * MainActivity, printing what the first screen shows. Also the README's start command.
 */
public class StartTest extends AppTestCase {

    @Test
    public void loggedInStartShowsHomeWithItsParkingsFromTheServer() throws Exception {
        logIn();

        MainActivity main = start();
        // Passing the parking's name to awaitText means the returned texts are expected to include
        // the server's list.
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
        MainActivity main = registerNewUser("13900000001");
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
        // Registering must end guest mode, and AppConfig must hold the new mobile as the
        // customer's.
        assertFalse(app.isGuest());
        assertEquals("13900000001", AppConfig.getInstance(app).getCustomerInfo().getCustomer_mobile());
    }

    private static void print(String screen, List<String> texts) {
        System.out.println("== " + screen + " screen shows: " + texts);
    }
}
