/*
 * Stores preloaded parkings in the map fragment's parkingList and redraws them with
 * refreshMarkers. A null or empty result, a disabled host, or a failure leaves the previous list
 * and markers unchanged; onStart and onFailure do nothing.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Parking;

import java.util.List;

class ParkingPreloadCallback extends ApiCallback {
    final ParkingMapFragment host;

    ParkingPreloadCallback(ParkingMapFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object result) {
        List<Parking> parkings = (List<Parking>) result;
        onParkingPreload(parkings);
    }

    @Override
    public void onStart() {
    }

    public void onParkingPreload(List<Parking> parkings) {
        if (host.isEnable() && parkings != null && parkings.size() > 0) {
            host.parkingList = parkings;
            host.refreshMarkers();
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
    }
}
