/*
 * Opens the Unicorn service activity from the map fragment, using a title from resources. When
 * Unicorn reports the service as unavailable, the click does nothing.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.qiyukf.unicorn.api.Unicorn;

class ServiceClickListener2 implements View.OnClickListener {
    final ParkingMapFragment host;

    ServiceClickListener2(ParkingMapFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(host.getActivity(), host.getString(R.string.kefu_liaotian_test), null);
        }
    }
}
