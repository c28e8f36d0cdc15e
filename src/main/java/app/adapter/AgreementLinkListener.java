/*
 * Forwards a click on a bill row's agreement text to the adapter's agreement listener, and does
 * nothing when no listener is set.
 */
package app.adapter;

import android.view.View;

class AgreementLinkListener implements View.OnClickListener {
    final LintingBillAdapter adapter;

    AgreementLinkListener(LintingBillAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if(adapter.agreementListener != null){
            adapter.agreementListener.onAgreementClick();
        }
    }
}
