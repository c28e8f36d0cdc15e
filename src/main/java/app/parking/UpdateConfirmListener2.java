/*
 * Center-button handler of the update dialog shown when an update is marked needed; its click
 * changes no state.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class UpdateConfirmListener2 implements CommonDialog.OnButtonClickListener {

    final VersionCheckTask task;

    UpdateConfirmListener2(VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
    }
}
