package app.parking;

import android.os.Bundle;
import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

/**
 * Confirm button of the "wallet password not set" prompt. It opens ResetPayPasswordFragment with
 * state "0" (set a pay password).
 */
class GoSetPasswordListener implements CommonDialog.OnButtonClickListener {
    final TemporaryPayFragment3 fragment;

    GoSetPasswordListener(TemporaryPayFragment3 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("state", "0");
        this.fragment.replaceFragment(ResetPayPasswordFragment.class, bundle);
    }
}
