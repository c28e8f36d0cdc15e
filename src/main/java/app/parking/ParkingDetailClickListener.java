/*
 * When clicked, opens ParkingInfoFragment from the map fragment, passing the parking bound at
 * construction as the "parking" parcelable.
 */
package app.parking;

import android.os.Bundle;
import android.view.View;

import com.lorrato.pshare.model.Parking;

class ParkingDetailClickListener implements View.OnClickListener {
    final ParkingMapFragment host;
    final Parking parking;

    ParkingDetailClickListener(ParkingMapFragment host, Parking parking) {
        this.host = host;
        this.parking = parking;
    }

    @Override
    public void onClick(View v) {
        Bundle param = new Bundle();
        param.putParcelable("parking", parking);
        host.replaceFragment(ParkingInfoFragment.class, param);
    }
}
