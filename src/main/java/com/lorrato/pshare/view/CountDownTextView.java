package com.lorrato.pshare.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "get code" label: starTimeByMillisInFuture counts down in seconds on the label itself and
 * tells the listener when it reaches zero (the screens then restore the label and enable it).
 */
public class CountDownTextView extends TextView {
    private CountDownTimer timer;
    private OnCountDownListener onCountDownListener;

    public interface OnCountDownListener {
        void onFinish();
    }

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }

    public void starTimeByMillisInFuture(long millisInFuture) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                timer = null;
                if (onCountDownListener != null) {
                    onCountDownListener.onFinish();
                }
            }
        };
        timer.start();
    }

}
