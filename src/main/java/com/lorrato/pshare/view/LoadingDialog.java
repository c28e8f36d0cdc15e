package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinning wheel shown while a request runs. show(ctx) builds and shows one; create(ctx) only
 * builds it. Back closes it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public static LoadingDialog show(Context context) {
        LoadingDialog dialog = create(context);
        dialog.show();
        return dialog;
    }
}
