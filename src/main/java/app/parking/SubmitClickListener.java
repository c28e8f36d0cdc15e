/*
 * Submit handler that sends the remarks if any were entered, otherwise the selected option; with
 * neither, the tap does nothing.
 */
package app.parking;

import android.text.TextUtils;
import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final CancelQuestionnaireFragment host;

    SubmitClickListener(CancelQuestionnaireFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(host.remarks) || !TextUtils.isEmpty(host.selectedOption)) {
            // Remarks win over a chosen option: when both are set, only the remarks are sent.
            if (TextUtils.isEmpty(host.remarks)) {
                host.submitQuestionnaire(host.selectedOption);
            } else {
                host.submitQuestionnaire(host.remarks);
            }
        }
    }
}
