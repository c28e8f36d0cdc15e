/*
 * Dialog button listener that sends the user to the login screen: when the held activity is a
 * MainActivity, a click swaps in LoginFragment2 under the tag "LoginFragment" with no arguments.
 */
package com.lorrato.pshare;

import app.parking.LoginFragment2;

import android.app.Activity;
import android.view.View;

import com.lorrato.pshare.activity.MainActivity;
import com.lorrato.pshare.view.CommonDialog;

class LoginActivityClickListener implements CommonDialog.OnButtonClickListener {
    final AppConfig appConfig;
    final Activity activity;

    LoginActivityClickListener(AppConfig appConfig, Activity activity) {
        this.appConfig = appConfig;
        this.activity = activity;
    }

    @Override
    public void onClick(View btn) {
        // For any other activity type the click does nothing, since replaceFragment is only
        // reached through MainActivity.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).replaceFragment(LoginFragment2.class, "LoginFragment", null);
        }
    }
}
