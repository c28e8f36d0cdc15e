/*
 * Opens the Unicorn customer-service screen from ParkingInfoFragment, passing a string resource as
 * its title. The tap does nothing when Unicorn reports the service unavailable.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.qiyukf.unicorn.api.Unicorn;

class ServiceClickListener5 implements View.OnClickListener {

    final ParkingInfoFragment owner;

    ServiceClickListener5(ParkingInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(owner.getActivity(),
                    owner.getString(R.string.kefu_liaotian_test), null);
        }
    }

}
