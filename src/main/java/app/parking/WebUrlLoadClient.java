package app.parking;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebUrlLoadClient extends WebViewClient {
    final WebFragment owner;

    WebUrlLoadClient(WebFragment owner) {
        this.owner = owner;
    }

    /**
     * Links on the site the page was opened on load here, where the page has the native bridge;
     * links to other sites open in the browser.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri target = Uri.parse(url);
        Uri start = Uri.parse(owner.url);
        if (TextUtils.equals(target.getScheme(), start.getScheme()) && TextUtils.equals(target.getAuthority(), start.getAuthority())) {
            view.loadUrl(url);
        } else {
            owner.startActivity(new Intent(Intent.ACTION_VIEW, target));
        }
        return true;
    }
}
