package app.parking;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebUrlLoadClient extends WebViewClient {
    final WebFragment owner;

    WebUrlLoadClient(WebFragment owner) {
        this.owner = owner;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
