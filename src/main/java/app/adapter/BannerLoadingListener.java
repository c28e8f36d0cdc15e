/*
 * Shows a loading dialog while one banner image loads and dismisses it when the load completes,
 * fails or is cancelled. BannerPagerAdapter.instantiateItem creates a new instance for each page,
 * so each load has its own dialog.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.lorrato.pshare.view.LoadingDialog;
import com.nostra13.universalimageloader.core.assist.FailReason;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BannerLoadingListener implements ImageLoadingListener {
    final BannerPagerAdapter adapter;
    LoadingDialog loadingDialog;

    BannerLoadingListener(BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The dismiss calls in the other callbacks depend on this having run first.
        loadingDialog = LoadingDialog.show(adapter.context);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        loadingDialog.dismiss();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        loadingDialog.dismiss();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        loadingDialog.dismiss();
    }
}
