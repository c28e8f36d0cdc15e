/*
 * Click handler for the close icon of TemporaryPayFragment's assessment dialog. It dismisses
 * owner.dialog.
 */
package app.parking;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {


    TemporaryPayFragment owner;

    DismissDialogClickListener(TemporaryPayFragment owner) {
        this.owner = owner;

    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
