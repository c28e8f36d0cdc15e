/*
 * Shows an HTML agreement page packaged with the app in a WebView inside a content fragment. The
 * lifecycle drives setup: onViewCreated finds the WebView, then onActivityCreated configures it
 * and starts the load. initViews therefore needs both the view and an attached activity. Load
 * progress goes to AgreementProgressClient, and followed links stay in the same WebView through
 * AgreementWebViewClient.
 */
package app.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lorrato.pshare.R;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class AgreementFragment extends BaseContentFragment {

    private WebView webView;
    private String agreementUrl = "file:///android_asset/agreement.html";
    @Override
    protected void findViews(View v) {
        webView = (WebView) v.findViewById(R.id.web_view);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (agreementUrl != null) {
            webView.loadUrl(agreementUrl);
            // The progress client builds its loading dialog from the host activity, so it has to
            // be created while the fragment is attached.
            webView.setWebChromeClient(new AgreementProgressClient(this));
            webView.setWebViewClient(new AgreementWebViewClient(this));

            WebSettings webSettings = webView.getSettings();
            // Wide viewport and overview mode lay the page out at its own width and zoom out to
            // fit the screen; the zoom settings below let the user enlarge it again.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webSettings.setTextSize(WebSettings.TextSize.LARGEST);
            webView.requestFocusFromTouch();

        } else {
            this.showToast(R.string.not_understand_error);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_agreement, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        findViews(v);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews needs the WebView found in onViewCreated and an attached activity for the
        // clients, so it runs here, after the view step.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }
}
