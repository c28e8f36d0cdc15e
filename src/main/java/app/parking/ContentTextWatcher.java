package app.parking;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed cancel reason in remarks, which SubmitClickListener sends before the chosen
 * option.
 */
class ContentTextWatcher implements TextWatcher {
    final CancelQuestionnaireFragment host;

    ContentTextWatcher(CancelQuestionnaireFragment fragment) {
        host = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        host.remarks = s.toString();
    }
}
