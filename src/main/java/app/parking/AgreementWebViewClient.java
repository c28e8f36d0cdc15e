/*
 * Keeps every link the agreement page follows inside the same WebView by loading it there and
 * returning true, so no other app is asked to handle it.
 */
package app.parking;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgreementWebViewClient extends WebViewClient {
    final AgreementFragment owner;

    AgreementWebViewClient(AgreementFragment owner) {
        this.owner = owner;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
