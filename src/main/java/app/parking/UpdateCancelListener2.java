/*
 * Cancel-button handler of the optional-update dialog; it sets the application's update state back
 * to false, undoing the true that checkVersion set.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.view.CommonDialog;

class UpdateCancelListener2 implements CommonDialog.OnButtonClickListener {

    final VersionCheckTask task;

    UpdateCancelListener2(VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        MobileApplication.instance.setUpdateState(false);
    }
}
