/*
 * Stores the home slot's parking detail on HomeFragment when the detail request succeeds, so the
 * map shortcut can pass it on. Start and failure leave the fragment untouched.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.ParkDetail;

/**
 * @Title: 首页请求
 */
class HomeParkCallback extends ApiCallback {
    final HomeFragment home;

    HomeParkCallback(HomeFragment homeFragment) {
        super();
        this.home = homeFragment;
    }


    @Override
    public void onSuccess(Object content) {
        setHomeDetail((ParkDetail) content);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
    }

    public void setHomeDetail(ParkDetail detail) {
        // The detail is written only while home.isEnable() returns true.
        if (home.isEnable()) {
            home.homeDetail = detail;
        }
    }
}
