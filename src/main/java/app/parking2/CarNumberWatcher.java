/*
 * Keeps TempParkFragment's plate state in step with the text field. On every edit it copies the
 * field's full text into carNumber. It shows the clear icon and enables the clear button only
 * while that text is non-empty.
 */
package app.parking2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CarNumberWatcher implements TextWatcher {
    final TempParkFragment fragment;
    CarNumberWatcher(TempParkFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s, so carNumber is always the whole current text,
        // also when the field is emptied by ClearCarNumberListener.
        fragment.carNumber = fragment.carNumberInput.getText().toString();
        if (fragment.carNumber.isEmpty()) {
            fragment.errorIcon.setVisibility(View.GONE);
            fragment.errorButton.setEnabled(false);
        } else {
            fragment.errorIcon.setVisibility(View.VISIBLE);
            fragment.errorButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
