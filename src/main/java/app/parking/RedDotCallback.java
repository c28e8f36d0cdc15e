/*
 * Turns the red-dot reply into HomeFragment's action-bar icon and the app-wide read flag. The
 * plain icon is set when the request starts. A positive count switches to homepager_user_r and
 * marks the dot unread, while zero or a failure keeps the plain icon and marks it read.
 */
package app.parking;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;

import mobi.brisatia.mobile.logging.Log;

class RedDotCallback extends ApiCallback {
    final HomeFragment home;

    RedDotCallback(HomeFragment home) {
        super();
        this.home = home;
    }

    @Override
    public void onSuccess(Object content) {
        applyRedDotCount((Integer) content);
    }

    @Override
    public void onStart() {
        home.setActionBarIcon(R.drawable.homepager_user);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        // A failure also shows the server message as a toast, but only while the fragment is
        // enabled.
        if (home.isEnable()) {
            MobileApplication.instance.setRedDotRead(true);
            home.setActionBarIcon(R.drawable.homepager_user);
            home.showToast(strMsg);
        }
    }

    public void applyRedDotCount(Integer count) {
        if (home.isEnable()) {
            // A count of 3 is stored in redDotCount. A count of 0 leaves redDotCount at its
            // earlier value, -1 if none was stored before.
            if (count > 0) {
                home.redDotCount = count;
                Log.e(home.TAG, "count:=========" + home.redDotCount);
                home.setActionBarIcon(R.drawable.homepager_user_r);
                MobileApplication.instance.setRedDotRead(false);
                Log.e(home.TAG, "=====44444444");
            } else {
                Log.e(home.TAG, "count:=========" + home.redDotCount);
                MobileApplication.instance.setRedDotRead(true);
                home.setActionBarIcon(R.drawable.homepager_user);
                Log.e(home.TAG, "=====5555555555");
            }
        }
    }
}
