/*
 * Builds a title-less dialog whose only content is one ImageView. showDialog puts a bitmap into
 * that view and shows the dialog. A tap on the image first dismisses the dialog and then calls the
 * WebUrlClickListener, if one has been set.
 */
package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

/**
 * The home screen's advertisement: its image fills the dialog; tapping it closes the dialog and
 * tells the listener (which opens the ad's link).
 */
public class HomeAdExpendDialog extends Dialog {
    final ImageView adImage;
    WebUrlClickListener webUrlClickListener;

    public interface WebUrlClickListener {
        void onOnClick();
    }

    public HomeAdExpendDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        adImage = new ImageView(context);
        // With adjusted view bounds the image view keeps the bitmap's aspect ratio when it sizes
        // itself, so the dialog's height follows the picture.
        adImage.setAdjustViewBounds(true);
        setContentView(adImage);
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after construction,
                // or replaced between shows, is the one that gets called.
                dismiss();
                if (webUrlClickListener != null) {
                    webUrlClickListener.onOnClick();
                }
            }
        });
    }

    public static HomeAdExpendDialog create(Context context) {
        return new HomeAdExpendDialog(context);
    }

    public void showDialog(Bitmap image) {
        adImage.setImageBitmap(image);
        show();
    }

    public void setWebUrlClickListener(WebUrlClickListener listener) {
        this.webUrlClickListener = listener;
    }
}
