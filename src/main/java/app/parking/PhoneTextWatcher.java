package app.parking;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the phone field of RetrievePasswordFragment. host and fragment are the same screen,
 * under the two names its callbacks use.
 */
class PhoneTextWatcher implements TextWatcher {
    final RetrievePasswordFragment host;
    final RetrievePasswordFragment fragment;

    PhoneTextWatcher(RetrievePasswordFragment fragment) {
        this.host = fragment;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
