/*
 * Builds its layout in code: a hidden title, a centered message and a row of three hidden buttons
 * that share the width equally once shown. The setters return the dialog so calls can be chained
 * after creatDialog. Because the dialog is already showing by then, each change appears on screen
 * at once.
 */
package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's message dialog: an optional title, a message and up to three buttons (left, center,
 * right); a button shows once its text is set. creatDialog shows it at once. Any button runs its
 * listener, if any, and then closes the dialog.
 */
public class CommonDialog extends Dialog {
    private final TextView titleText;
    private final TextView messageText;
    private final Button leftButton;
    private final Button centerButton;
    private final Button rightButton;

    public interface OnButtonClickListener {
        void onClick(View v);
    }

    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels for padding; at a display density of 2.0 this gives 32 px, and
        // the cast drops any fraction.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        titleText = new TextView(context);
        titleText.setTextSize(18);
        titleText.setGravity(Gravity.CENTER);
        // Stays hidden until setTitle is called, so a dialog without a title has no empty gap at
        // the top.
        titleText.setVisibility(View.GONE);
        content.addView(titleText);
        messageText = new TextView(context);
        messageText.setTextSize(16);
        messageText.setGravity(Gravity.CENTER);
        messageText.setPadding(0, pad, 0, pad);
        content.addView(messageText);
        LinearLayout buttons = new LinearLayout(context);
        leftButton = addButton(buttons);
        centerButton = addButton(buttons);
        rightButton = addButton(buttons);
        content.addView(buttons);
        setContentView(content);
    }

    private Button addButton(LinearLayout row) {
        Button button = new Button(getContext());
        button.setVisibility(View.GONE);
        // Zero width with weight 1 splits the row among visible buttons only, since GONE views
        // take no space: two shown buttons get half each, and a single one gets the full row.
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /** Builds the dialog and shows it. */
    public static CommonDialog creatDialog(Context context) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.show();
        return dialog;
    }

    /**
     * Overridden because the window title is turned off; the text goes into the dialog's own title
     * view instead.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getText(titleId));
    }

    public CommonDialog setMessage(int messageId) {
        // Takes a string resource id, which the TextView resolves; a number that is not a valid
        // resource id throws.
        messageText.setText(messageId);
        return this;
    }

    public CommonDialog setMessage(String message) {
        messageText.setText(message);
        return this;
    }

    public CommonDialog setLeftButtonInfo(String text, OnButtonClickListener listener) {
        setButton(leftButton, text, listener);
        return this;
    }

    public CommonDialog setCenterButtonInfo(String text, OnButtonClickListener listener) {
        setButton(centerButton, text, listener);
        return this;
    }

    public CommonDialog setRightButtonInfo(String text, OnButtonClickListener listener) {
        setButton(rightButton, text, listener);
        return this;
    }

    /**
     * Calling this again for the same button replaces its text and listener; a null listener still
     * leaves a button that closes the dialog.
     */
    private void setButton(Button button, String text, final OnButtonClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it can still read the dialog's views while
                // the dialog is on screen.
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
    }
}
