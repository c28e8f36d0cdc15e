/*
 * Handles a choice in the share dialog by reading title, desc and link from the page's JSON and
 * sending them, with the prepared bitmap, to the chosen channel. Types 0 and 1 both call
 * PayManager.shareHtml and differ only in the last argument. Any other type shares through
 * WeiboShareManager.
 */
package app.parking;

import android.util.Log;

import app.common.ApiClient;
import app.social.WeiboShareManager;

import com.lorrato.pshare.view.ShareDialog;

import mobi.brisatia.mobile.sdk.pay.PayManager;

import org.json.JSONException;
import org.json.JSONObject;

class ShareButtonListener implements ShareDialog.OnBtnListener {
    final ShareDialogRunnable parent;

    ShareButtonListener(ShareDialogRunnable parent) {
        this.parent = parent;
    }

    public void onClick(int type) {
        // Any key missing from the JSON, or a parse error, leaves its value null. Parse errors are
        // only logged, so the chosen share still goes ahead with whatever was read.
        String title = null, desc = null, link = null;
        try {
            JSONObject jsonObject = new JSONObject(parent.json);
            if (jsonObject != null) {
                if (jsonObject.has("title")) {
                    title = jsonObject.getString("title");
                    Log.e(parent.owner.TAG, "showShareDialog title=" + title);
                }
                if (jsonObject.has("desc")) {
                    desc = jsonObject.getString("desc");
                    Log.e(parent.owner.TAG, "showShareDialog desc=" + desc);
                }

                if (jsonObject.has("link")) {
                    link = jsonObject.getString("link");
                    // The link goes through the API client's resolveUrl, the same step WebFragment
                    // applies to the image URL.
                    link = ApiClient.getInstance(parent.owner.getActivity()).resolveUrl(link);
                    Log.e(parent.owner.TAG, "showShareDialog link=" + link);
                }
            }
        } catch (JSONException e) {
            Log.e(parent.owner.TAG, "showShareDialog e =" + e);
        }

        if (type == 0) {
            PayManager.getInstance(parent.owner.getActivity()).shareHtml(parent.owner.getActivity(), 1, title, desc, parent.bitmap, link, 0);
        } else if (type == 1) {
            PayManager.getInstance(parent.owner.getActivity()).shareHtml(parent.owner.getActivity(), 1, title, desc, parent.bitmap, link, 1);
        } else {
            WeiboShareManager.getInstance().shareWebpage(parent.owner.getActivity(), title, desc, parent.bitmap, link);
        }
    }
}
