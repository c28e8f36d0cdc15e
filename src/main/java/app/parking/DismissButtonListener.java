/*
 * Right-button handler for the cancel dialog; its onClick body is empty, so it runs no code of its
 * own.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class DismissButtonListener implements CommonDialog.OnButtonClickListener {
    final CancelDialogShower owner;

    DismissButtonListener(final CancelDialogShower owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
