/*
 * Shows the app name as a splash screen and, after DELAY milliseconds, moves on through a posted
 * SplashRunnable. onResume and onPause keep ready in step with whether the splash is in the
 * foreground. enterFallback marks the move as pending, so the next onResume performs it instead.
 */
package com.lorrato.pshare.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.lorrato.pshare.R;

/**
 * 启动页：停留片刻后进入主界面。时间到时若启动页不在前台（ready 为 false），等回到前台再进入。
 */
public class SplashActivity extends Activity {
    /**
     * In milliseconds, as Handler.postDelayed takes it.
     */
    public static final long DELAY = 1500;
    boolean ready;
    private boolean pending;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        setContentView(title);
        handler.postDelayed(new SplashRunnable(this), DELAY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ready = true;
        if (pending) {
            enterNext();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ready = false;
    }

    void enterNext() {
        // Cleared first so a later onResume does not start MainActivity a second time; finish then
        // removes the splash so Back does not return to it.
        pending = false;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    void enterFallback() {
        pending = true;
    }
}
