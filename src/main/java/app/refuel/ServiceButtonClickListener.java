/*
 * On click, opens the Unicorn customer service screen, titled from a string resource. It does
 * nothing when Unicorn reports the service as unavailable.
 */
package app.refuel;

import android.view.View;

import com.lorrato.pshare.R;
import com.qiyukf.unicorn.api.Unicorn;

class ServiceButtonClickListener implements View.OnClickListener {
    final OilPaymentFragment fragment;
    ServiceButtonClickListener(OilPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(fragment.getActivity(), fragment.getString(R.string.kefu_liaotian_test), null);
        }
    }
}
