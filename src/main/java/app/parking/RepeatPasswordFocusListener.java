/*
 * Focus listener that changes the border color of the fragment's repeatPasswordInput view, using
 * one color while it has focus and another when focus leaves. Each change is also logged.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;

import mobi.brisatia.mobile.logging.Log;

class RepeatPasswordFocusListener implements View.OnFocusChangeListener {
    final ResetPayPasswordFragment fragment;

    RepeatPasswordFocusListener(ResetPayPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.e(fragment.TAG, "reset_password hasFocus =" + hasFocus);
        if (hasFocus) {
            fragment.repeatPasswordInput.setBorderColor(fragment.getResources().getColor(R.color.color_39_d5));
        } else {
            fragment.repeatPasswordInput.setBorderColor(fragment.getResources().getColor(R.color.color_e0e0e0));
        }
    }
}
