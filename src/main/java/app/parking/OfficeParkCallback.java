/*
 * Does for the office slot what HomeParkCallback does for home. A successful detail request stores
 * the ParkDetail in HomeFragment.officeDetail while the fragment is enabled; onPageSelected and
 * the map shortcut read it.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.ParkDetail;

class OfficeParkCallback extends ApiCallback {
    final HomeFragment home;

    OfficeParkCallback(HomeFragment home) {
        super();
        this.home = home;
    }


    @Override
    public void onSuccess(Object content) {
        setOfficeDetail((ParkDetail) content);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
    }

    public void setOfficeDetail(ParkDetail detail) {
        if (home.isEnable()) {
            home.officeDetail = detail;
        }
    }
}
