/*
 * Centred, transparent-themed dialog holding one image. create loads the layout, and showDialog,
 * which must come after it, makes tapping the image close the dialog and then shows it.
 */
package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.lorrato.pshare.R;

public class PromptDialog extends Dialog {
    private static final String TAG = PromptDialog.class.getSimpleName();

    public PromptDialog(Context context) {
        super(context);
    }

    public PromptDialog(Context context, int theme) {
        super(context, theme);
    }

    public static PromptDialog create(Context context) {
        PromptDialog dialog = new PromptDialog(context, R.style.TransparentDialog);
        dialog.setContentView(R.layout.dialog_showcase_home);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }

    public void showDialog() {

        // Tapping this image is the close action this class sets up.
        ImageView img = (ImageView)findViewById(R.id.imageView_showcase);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialog.this.dismiss();
            }
        });

        show();
    }
}
