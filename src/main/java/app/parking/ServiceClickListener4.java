/*
 * Opens the Unicorn customer-service screen with a title from resources when Unicorn reports the
 * service available; otherwise the tap does nothing.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.qiyukf.unicorn.api.Unicorn;

class ServiceClickListener4 implements View.OnClickListener {
    final WalletFragment fragment;

    ServiceClickListener4(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(fragment.getActivity(), fragment.getString(R.string.kefu_liaotian_test), null);
        }
    }
}
