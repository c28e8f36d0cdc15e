/*
 * Opens the Unicorn customer-service screen with a string resource as its title when the service
 * reports itself available; otherwise the tap does nothing.
 */
package app.parking2;

import android.view.View;

import com.lorrato.pshare.R;
import com.qiyukf.unicorn.api.Unicorn;

class ServiceClickListener implements View.OnClickListener {
    final TempParkFragment fragment;
    ServiceClickListener(TempParkFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(fragment.getActivity(), fragment.getString(R.string.kefu_liaotian_test), null);
        }
    }
}
