/*
 * Empties the plate field, after which the CarNumberWatcher attached in initViews hides the icon
 * and disables this button.
 */
package app.parking2;

import android.view.View;

class ClearCarNumberListener implements View.OnClickListener {
    final TempParkFragment fragment;
    ClearCarNumberListener(TempParkFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.carNumberInput.setText("");
    }
}
