/*
 * Handles clicks on the recharge screen's service icon by opening the Unicorn customer-service
 * activity with a title taken from string resources. When the service reports itself unavailable,
 * the click does nothing.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.qiyukf.unicorn.api.Unicorn;

class ServiceClickListener7 implements View.OnClickListener {
    final RechargeFragment fragment;

    ServiceClickListener7(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(fragment.getActivity(), fragment.getString(R.string.kefu_liaotian_test),  null);
        }
    }
}
