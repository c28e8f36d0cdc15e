/*
 * The constructor makes a single PopupWindow and routes each box's click to showKeyboard.
 * showKeyboard rebuilds the whole key layout for that box and records the box in current. Every
 * key goes to press, which does one of three things: writes the key into views[current] and
 * reopens at the next box, clears a box and reopens at it, or closes the popup and calls the
 * listener. current and the popup are the state that showKeyboard and press share, so a key always
 * acts on the box the keyboard was last opened for.
 */
package com.lorrato.pshare.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Keyboard for a plate number written into a row of one-character boxes. Tapping a box opens the
 * keyboard at that box: the first box takes a province abbreviation, the others a letter or
 * digit. Each key fills the box and moves on; 删除 clears the box before; 确定 closes the keyboard
 * and hands the boxes to the listener.
 */
public class LicenseKeyboardUtil {
    /**
     * Shown only for box 0. Its 31 entries at KEYS_PER_ROW = 10 give four rows of 10, 10, 10 and 1
     * keys.
     */
    static final String[] PROVINCES = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖",
            "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤",
            "青", "藏", "川", "宁", "琼"};
    static final String[] LETTERS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "A", "B",
            "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z"};
    private static final int KEYS_PER_ROW = 10;

    private final Context context;
    private final View parent;
    final TextView[] views;
    final PopupWindow popup;
    /**
     * Index into views of the box that keys write to. It is set only by showKeyboard, so press
     * depends on showKeyboard having run first.
     */
    int current;
    private DetermineOnClickListener determineOnClickListener;

    public interface DetermineOnClickListener {
        void onDetermine(TextView[] views);
    }

    public LicenseKeyboardUtil(Context context, View parent, TextView[] views) {
        this.context = context;
        this.parent = parent;
        this.views = views;
        popup = new PopupWindow(context);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < views.length; i++) {
            // Each listener needs its own final copy of i so that it opens the keyboard at its own
            // box.
            final int index = i;
            views[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showKeyboard(index);
                }
            });
        }
    }

    public void setDetermineOnClickListener(DetermineOnClickListener listener) {
        this.determineOnClickListener = listener;
    }

    public void hideKeyboard() {
        popup.dismiss();
    }

    void showKeyboard(int index) {
        current = index;
        LinearLayout keyboard = new LinearLayout(context);
        keyboard.setOrientation(LinearLayout.VERTICAL);
        keyboard.setBackgroundColor(0xffd0d3d8);
        // Only the first box gets the province set; the key set is chosen again on every call, so
        // moving from box 0 to box 1 swaps province keys for letters.
        String[] keys = index == 0 ? PROVINCES : LETTERS;
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at each multiple of KEYS_PER_ROW. Because i = 0 always starts one,
            // row is never null when the first key is added.
            if (i % KEYS_PER_ROW == 0) {
                row = new LinearLayout(context);
                keyboard.addView(row);
            }
            // Zero width with weight 1 makes the keys in a row share its width equally, so the
            // short last row has wider keys.
            row.addView(key(keys[i]), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout actions = new LinearLayout(context);
        actions.addView(key("删除"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        actions.addView(key("确定"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        keyboard.addView(actions);
        // a showing popup keeps its content: it is shown again with the keys for this box
        popup.dismiss();
        popup.setContentView(keyboard);
        // parent only supplies the window to show in; the keyboard spans the full width at the
        // bottom of that window.
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private Button key(final String text) {
        Button key = new Button(context);
        key.setText(text);
        key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                press(text);
            }
        });
        return key;
    }

    void press(String key) {
        if ("确定".equals(key)) {
            hideKeyboard();
            if (determineOnClickListener != null) {
                // The listener gets the same array that was passed to the constructor and reads
                // the texts of the boxes itself.
                determineOnClickListener.onDetermine(views);
            }
        } else if ("删除".equals(key)) {
            // A filled box is cleared where it is; an empty box clears the one before it, but
            // never goes below box 0. Example: boxes "京", "A", "" with current = 2 clears box 1
            // and reopens the keyboard there.
            int index = views[current].getText().length() > 0 ? current : Math.max(current - 1, 0);
            views[index].setText("");
            showKeyboard(index);
        } else {
            views[current].setText(key);
            // At the last box the keyboard stays open on that box, so a further key overwrites it
            // instead of moving on.
            if (current < views.length - 1) {
                showKeyboard(current + 1);
            }
        }
    }
}
