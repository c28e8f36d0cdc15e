/*
 * Cancel-button handler of the optional update dialog built by VersionUpdateCallback; it only
 * records in the local store that the update was declined.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.view.CommonDialog;

class UpdateCancelListener implements CommonDialog.OnButtonClickListener {
    final VersionUpdateCallback parent;

    UpdateCancelListener(VersionUpdateCallback callback){
        this.parent=callback;
    }

    @Override
    public void onClick(View v) {
        MobileApplication.localStore.setUpdateAccepted(false);
    }
}
