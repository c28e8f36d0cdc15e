/*
 * Activity that shows a single showcase image and closes itself when that image is tapped.
 */
package com.lorrato.pshare.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.lorrato.pshare.R;

public class MaskActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_showcase_home);

        ImageView image = (ImageView) findViewById(R.id.imageView_showcase);
        // The listener keeps this activity and calls finish on it when clicked.
        image.setOnClickListener(new MaskDismissClickListener(this));
    }
}
