/*
 * Shows a DatePicker above a confirm button in a dialog without a title. On confirm it formats the
 * picked day and compares it with the start of today before calling the listener.
 */
package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * Picks an appointment day. Confirm hands the day as yyyy-MM-dd and whether it is today or later;
 * the listener closes the dialog (or keeps it for another pick).
 */
public class CalendarDialog extends Dialog {
    final DatePicker datePicker;
    final Button confirmButton;
    OnBtnListener onBtnListener;

    public interface OnBtnListener {
        void onClick(String date, boolean isclicked);
    }

    public CalendarDialog(Context context) {
        super(context);
        // Must run before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        content.addView(datePicker);
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        content.addView(confirmButton);
        setContentView(content);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing and the dialog stays open.
                if (onBtnListener == null) {
                    return;
                }
                Calendar today = Calendar.getInstance();
                Calendar picked = Calendar.getInstance();
                // clear zeroes every field, so after set the picked day sits at midnight and
                // compares exactly with today at midnight.
                picked.clear();
                picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);
                // DatePicker months run from 0, so 1 is added for the text, while Calendar.set
                // above takes the 0-based month as is; month index 2 and day 5 yield "-03-05"
                // after the year.
                String date = String.format("%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth());
                // A pick of today equals today's midnight, so before is false and the flag is
                // true; yesterday lies before it and gives false.
                onBtnListener.onClick(date, !picked.before(today));
            }
        });
    }

    public static CalendarDialog create(Context context) {
        return new CalendarDialog(context);
    }

    public void showDialog() {
        show();
    }

    public void setOnBtnListener(OnBtnListener onBtnListener) {
        this.onBtnListener = onBtnListener;
    }
}
