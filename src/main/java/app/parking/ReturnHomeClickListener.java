/*
 * Dialog button listener that replaces WalletFragment with ResetPayPasswordFragment, passing "0"
 * under the key state in the arguments.
 */
package app.parking;

import android.os.Bundle;
import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class ReturnHomeClickListener implements CommonDialog.OnButtonClickListener {
    final WalletFragment fragment;

    ReturnHomeClickListener(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("state", "0");
        fragment.replaceFragment(ResetPayPasswordFragment.class, bundle);
    }
}
