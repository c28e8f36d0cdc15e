package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinning wheel shown while a request runs. show(ctx) builds and shows one; create(ctx) only
 * builds it. Back closes it.
 */
public class LoadingDialog extends Dialog {
    private final TextView messageText;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.addView(new ProgressBar(context));
        messageText = new TextView(context);
        content.addView(messageText);
        setContentView(content);
        setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    /** Shows the dialog with a message beside the wheel, e.g. a loading percentage. */
    public void show(String message) {
        messageText.setText(message);
        show();
    }

    public static LoadingDialog show(Context context) {
        LoadingDialog dialog = create(context);
        dialog.show();
        return dialog;
    }
}
