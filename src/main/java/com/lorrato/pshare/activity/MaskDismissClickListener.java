/*
 * Click listener that calls finish on the MaskActivity it was given, ending it on a single tap.
 */
package com.lorrato.pshare.activity;

import android.view.View;

class MaskDismissClickListener implements View.OnClickListener {
    final MaskActivity activity;
    MaskDismissClickListener(MaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
