/*
 * Turns WebView load progress into a loading dialog whose text is the loading string followed by
 * the percentage, for example 45 becomes "…45%", and closes the dialog when progress reaches 100.
 */
package app.parking;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.LoadingDialog;

class AgreementProgressClient extends WebChromeClient {
    final AgreementFragment owner;

    LoadingDialog loadingDialog;
    String loadingText;

    AgreementProgressClient(AgreementFragment owner) {
        this.owner = owner;
        // The dialog and its label both come from the owner's activity, so the client must be
        // built while the fragment is attached.
        loadingDialog = LoadingDialog.create(owner.getActivity());
        loadingText = owner.getActivity().getString(R.string.loading_);
    }

    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        StringBuffer sb = new StringBuffer().append(loadingText).append(newProgress).append("%");
        loadingDialog.show(sb.toString());
        if (newProgress == 100) {
            loadingDialog.dismiss();
        }
    }
}
