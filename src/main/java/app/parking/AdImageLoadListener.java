/*
 * Waits for the home advert's image and, once it has loaded, opens the expanded advert dialog with
 * that bitmap. Start, failure and cancellation do nothing, so a failed load shows no advert at
 * all.
 */
package app.parking;

import android.graphics.Bitmap;
import android.view.View;

import com.lorrato.pshare.model.AdvertiseInfo;
import com.lorrato.pshare.view.HomeAdExpendDialog;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows the home advert once its image has loaded; a tap on it goes to AdClickListener.
 */
class AdImageLoadListener implements ImageLoadingListener {
    final AdvertiseCallback advertiseCallback;
    final AdvertiseInfo advertiseInfo;

    AdImageLoadListener(AdvertiseCallback advertiseCallback, AdvertiseInfo advertiseInfo) {
        this.advertiseCallback = advertiseCallback;
        this.advertiseInfo = advertiseInfo;
    }

    @Override
    public void onLoadingStarted(String path, View view) {
    }

    @Override
    public void onLoadingFailed(String path, View view, FailReason reason) {
    }

    @Override
    public void onLoadingComplete(String path, View view, Bitmap bitmap) {
        // The dialog is skipped if the home screen is no longer usable or the load produced no
        // bitmap.
        if (advertiseCallback.home.isEnable() && bitmap != null) {
            HomeAdExpendDialog dialog = HomeAdExpendDialog.create(advertiseCallback.home.getActivity());
            // AdClickListener is given this listener, through which it can reach advertiseInfo and
            // advertiseCallback.
            dialog.setWebUrlClickListener(new AdClickListener(this));
            dialog.showDialog(bitmap);
        }
    }

    @Override
    public void onLoadingCancelled(String path, View view) {
    }
}
