/*
 * Follows the background load of the image named in the page's share call. A loading dialog covers
 * the wait. On completion the bitmap, or null on failure, goes with the original JSON to
 * showShareDialog, so sharing goes ahead either way.
 */
package app.parking;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.lorrato.pshare.view.LoadingDialog;
import com.nostra13.universalimageloader.core.assist.FailReason;

class ShareImageLoadListener implements ImageLoadingListener {
    LoadingDialog loadingDialog;
    final WebFragment.JsBridge owner;
    final String json;

    ShareImageLoadListener(WebFragment.JsBridge owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    public void onLoadingStarted(String arg0, View arg1) {
        // The dialog is created here, and each other callback dismisses it, so they rely on this
        // one running first.
        loadingDialog = LoadingDialog.show(owner.fragment.getActivity());
    }

    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
        loadingDialog.dismiss();
        owner.fragment.showShareDialog(json, null);
    }

    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
        loadingDialog.dismiss();
        owner.fragment.showShareDialog(json, arg2);
    }

    public void onLoadingCancelled(String arg0, View arg1) {
        // A newer load of the same image took over and shows the share dialog itself.
        loadingDialog.dismiss();
    }
}
