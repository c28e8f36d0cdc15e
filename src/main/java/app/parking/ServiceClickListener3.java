/*
 * Handles the service icon. When Unicorn reports its service available, it starts Unicorn's
 * service activity with the kefu_liaotian_test string; otherwise the tap does nothing.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.qiyukf.unicorn.api.Unicorn;

class ServiceClickListener3 implements View.OnClickListener{
    final TemporaryPayFragment2 fragment;
    ServiceClickListener3(TemporaryPayFragment2 temporaryPayFragment2) {
        this.fragment=temporaryPayFragment2;
    }

    @Override
    public void onClick(View v) {
        if (Unicorn.isServiceAvailable()) {
            // Opens the customer service chat
            Unicorn.openServiceActivity(fragment.getActivity(), fragment.getString(R.string.kefu_liaotian_test), null);
        }
    }
}
