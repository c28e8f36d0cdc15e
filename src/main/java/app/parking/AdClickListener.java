/*
 * Handles a click in the expanded ad dialog. It opens the ad's link in a WebFragment, reaching the
 * ad data and the home fragment through the image-load listener that created it.
 */
package app.parking;

import android.os.Bundle;
import android.text.TextUtils;

import com.lorrato.pshare.view.HomeAdExpendDialog;

class AdClickListener implements HomeAdExpendDialog.WebUrlClickListener {

    final AdImageLoadListener adListener;

    AdClickListener(AdImageLoadListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void onOnClick() {
        // If the link is empty or null, the click is ignored.
        if (!TextUtils.isEmpty(adListener.advertiseInfo.getImageLink())) {
            Bundle bundle = new Bundle();
            bundle.putString("webview", adListener.advertiseInfo.getImageLink());
            bundle.putString("title", adListener.advertiseInfo.getName());
            adListener.advertiseCallback.home.replaceFragment(WebFragment.class, bundle);
        }
    }
}
