/*
 * Opens the customer service chat through the Unicorn SDK with a string from resources; when the
 * service is unavailable the tap does nothing.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.qiyukf.unicorn.api.Unicorn;

class ServiceClickListener6 implements View.OnClickListener {
    final TemporaryPayFragment3 fragment;

    ServiceClickListener6(TemporaryPayFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(this.fragment.getActivity(), this.fragment.getString(R.string.kefu_liaotian_test), null);
        }
    }

}
