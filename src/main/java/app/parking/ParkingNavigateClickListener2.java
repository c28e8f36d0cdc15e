/*
 * Opens a map chooser to navigate to one parking lot using its name, latitude and longitude; the
 * Parking is fixed at construction, so each button needs its own listener.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.Utils;
import com.lorrato.pshare.model.Parking;

class ParkingNavigateClickListener2 implements View.OnClickListener {
    final ParkingMapFragment outer;
    final Parking parking;
    ParkingNavigateClickListener2(ParkingMapFragment outer, Parking parking) {
        this.outer = outer;
        this.parking = parking;
    }

    @Override
    public void onClick(View v) {
        Utils.showMapChooser(v.getContext(), parking.getParkingName(), parking
                .getParkingLatitude(), parking.getParkingLongitude());
    }
}
