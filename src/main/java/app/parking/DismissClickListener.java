/*
 * Listener for the cancel dialog's dismiss button; its handler takes no action, so the order is
 * left unchanged.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class DismissClickListener implements CommonDialog.OnButtonClickListener {
    final CancelOrderListener owner;

    DismissClickListener(CancelOrderListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
