/*
 * Handles the ad request started by HomeFragment. If the fragment is still enabled and the ad has
 * an image path, it marks an ad as shown app-wide and starts loading the image. The ad is handed
 * to AdImageLoadListener for display.
 */
package app.parking;

import android.text.TextUtils;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.AdvertiseInfo;

import com.nostra13.universalimageloader.core.ImageLoader;
import mobi.brisatia.mobile.logging.Log;

class AdvertiseCallback extends ApiCallback {
    final HomeFragment home;

    AdvertiseCallback(HomeFragment home) {
        super();
        this.home = home;
    }


    @Override
    public void onSuccess(Object content) {
        showAdvertise((AdvertiseInfo) content);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
    }

    public void showAdvertise(AdvertiseInfo advertiseInfo) {
        Log.e(home.TAG, "");
        if (home.isEnable() && advertiseInfo != null && !TextUtils.isEmpty(advertiseInfo.getImagePath())) {
            // The flag is set before the image loads, so HomeFragment.initViews skips the ad
            // request on later visits.
            MobileApplication.instance.setAdvertiseShown(true);
            ImageLoader.getInstance().loadImage(advertiseInfo.getImagePath(), new AdImageLoadListener(this, advertiseInfo));
        }
    }
}
