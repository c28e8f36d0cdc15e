/*
 * Opens the share dialog on the UI thread. It holds the page's share JSON and the loaded image,
 * which is null if loading failed, so the button listener can read them when a channel is picked.
 */
package app.parking;

import android.graphics.Bitmap;

import com.lorrato.pshare.view.ShareDialog;

class ShareDialogRunnable implements Runnable {
    final WebFragment owner;
    final String json;
    final Bitmap bitmap;

    ShareDialogRunnable(WebFragment owner, String json, Bitmap bitmap) {

        this.owner = owner;
        this.json = json;
        this.bitmap = bitmap;
    }

    public void run() {
        ShareDialog shareDialog = ShareDialog.create(owner.getActivity());
        shareDialog.setOnBtnListener(new ShareButtonListener(this));
        shareDialog.showDialog();
    }

}
