/*
 * Forwards a tap on a credential row's button to the adapter's listener with that row's VouchInfo,
 * doing nothing while no listener is set.
 */
package app.adapter;

import android.view.View;

import com.lorrato.pshare.model.VouchInfo;

class CertificateClickListener implements View.OnClickListener {
    final MyCredentialsAdapter outerAdapter;
    final VouchInfo info;

    CertificateClickListener(MyCredentialsAdapter a, VouchInfo i) {
        this.outerAdapter = a;
        this.info = i;
    }

    @Override
    public void onClick(View v) {
        if (outerAdapter.listener != null) {
            outerAdapter.listener.onCredentialClick(info);
        }
    }
}
