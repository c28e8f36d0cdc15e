/*
 * Moves the map to a parking chosen in the collection dialog that ParkingListCallback2 opens. The
 * parking's coordinate strings become the new currentPos, and the camera jumps there without
 * animation at the fragment's current zoomLevel.
 */
package app.parking;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.view.MyCollectionDialog;

class ParkingSelectListener implements MyCollectionDialog.OnBtnListener {
    final ParkingListCallback2 callback;

    ParkingSelectListener(ParkingListCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(Parking parking) {
        callback.host.currentPos = null;
        // Double.parseDouble throws NumberFormatException for a non-numeric coordinate string and
        // NullPointerException for null, and in either case the camera does not move.
        callback.host.currentPos = new LatLng(Double.parseDouble(parking.getParkingLatitude()), Double.parseDouble(parking.getParkingLongitude()));
        callback.host.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(callback.host.currentPos, callback.host.zoomLevel));
    }
}
