/*
 * When the user chooses to park on their own from the busy dialog, opens the parking map. It
 * passes the current lot and, when cached, the home and office parkings. Both strings from the
 * dialog are ignored.
 */
package app.parking;

import android.os.Bundle;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.view.DaiBoBusyDialog;

class DaiboSelfStopListener implements DaiBoBusyDialog.OnSelfStopListener {
    final DaiboOrderCallback task;

    DaiboSelfStopListener(DaiboOrderCallback task) {
        this.task = task;
    }

    @Override
    public void onSelfStop(String payMobile, final String nickname) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("parking", task.fragment.parking);
        // When a cache entry is missing, its key is left out of the bundle rather than stored as
        // null.
        if (MobileApplication.instance.readCachedObject("home_file") != null) {
            bundle.putParcelable("homeParking", MobileApplication.instance.readCachedObject("home_file"));

        }
        if (MobileApplication.instance.readCachedObject("office_file") != null) {
            bundle.putParcelable("officeParking", MobileApplication.instance.readCachedObject("office_file"));

        }
        task.fragment.replaceFragment(ParkingMapFragment.class, bundle);
    }
}
