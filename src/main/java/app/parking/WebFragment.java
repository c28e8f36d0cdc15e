/*
 * Shows a web page whose address comes from the "webview" argument, titled from "title", and
 * exposes a JavaScript object named exportFunction to it. The page can call copy to put text on
 * the clipboard, or share with JSON carrying an image URL. share loads that image in the
 * background, and ShareImageLoadListener then calls showShareDialog, which opens the dialog on the
 * UI thread. WebUrlLoadClient routes links and WebProgressClient shows load progress. Arguments
 * are read in onCreate, the WebView is found in onViewCreated and configured in onActivityCreated.
 */
package app.parking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.common.ApiClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.lorrato.pshare.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class WebFragment extends BaseContentFragment {

    private WebView webView;
    /**
     * Package-visible because WebUrlLoadClient compares each link's scheme and authority with this
     * address.
     */
    String url;
    private String title;

    @Override
    protected void findViews(View v) {
        webView = (WebView) v.findViewById(R.id.webview);

    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void initViews(Bundle savedInstanceState) {
        // url is null when there are no arguments or the "webview" key is absent; only a toast is
        // shown then.
        if (url != null) {
            Log.e(TAG, "initViews url =" + url);
            webView.loadUrl(url);
            webView.setWebChromeClient(new WebProgressClient(this));
            webView.setWebViewClient(new WebUrlLoadClient(this));
            WebSettings webSettings = webView.getSettings();
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webView.requestFocusFromTouch();
            // Page scripts reach the bridge under the name exportFunction; its methods act through
            // the outer fragment rather than the context passed in.
            webView.addJavascriptInterface(new JsBridge(getActivity()), "exportFunction");


        } else {
            this.showToast(R.string.not_understand_error);
        }
    }

    public class JsBridge {
        /**
         * Lets listeners built with the bridge, such as ShareImageLoadListener, reach
         * showShareDialog on the fragment.
         */
        final WebFragment fragment = WebFragment.this;
        Context context;

        JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void copy(String s) {
            showToast(R.string.copy_success);
            Log.e(TAG, "copy s=" + s);
            int sdk = Build.VERSION.SDK_INT;
            // Above Honeycomb the android.content clipboard manager is used; older devices use the
            // android.text one. Both set the clip to the plain string.
            if (sdk > Build.VERSION_CODES.HONEYCOMB) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                clipboard.setText(s);
            } else {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                clipboard.setText(s);
            }
        }

        @JavascriptInterface
        public void share(String json) {
            Log.e(TAG, "share json=" + json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Only a payload with an "img" key starts the image load. JSON without it, or JSON
                // that fails to parse, opens no share dialog.
                if (jsonObject != null && jsonObject.has("img")) {
                    String imgUrl = jsonObject.getString("img");
                    imgUrl = ApiClient.getInstance(getActivity()).resolveUrl(imgUrl);

                    Log.e(TAG, "listener img=" + imgUrl);
                    // The whole JSON goes along with the listener so the share dialog can read
                    // title, desc and link after the image arrives.
                    ImageLoader.getInstance().loadImage(imgUrl, new ShareImageLoadListener(this, json));
                }
            } catch (JSONException e) {
                Log.e(TAG, "e =" + e);
            }
        }

    }

    final void showShareDialog(String json, Bitmap bitmap) {
        // Callers need not be on the UI thread; the dialog is posted there.
        getActivity().runOnUiThread(new ShareDialogRunnable(this, json, bitmap));
    }

    /**
     * Writes the bitmap as a full-quality PNG to /sdcard/<bitName>.png and returns the file.
     * Errors are only logged; if the stream cannot be opened, the file is returned unwritten.
     */
    public File saveBitmap(String bitName, Bitmap mBitmap) {
        File f = new File("/sdcard/" + bitName + ".png");
        try {
            f.createNewFile();
        } catch (IOException e) {
            Log.e("在保存图片时出错：", e.toString());
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return f;
        }
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f;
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
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("webview");
            title = getArguments().getString("title");
        }
        if (title != null) {
            // The title is set in onCreate, before the view exists.
            setTitle(title);
        }

    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        findViews(v);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews needs the WebView found in onViewCreated and an attached activity for its
        // clients and bridge, so it runs here.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }
}
