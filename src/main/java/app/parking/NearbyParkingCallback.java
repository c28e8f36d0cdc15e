/*
 * Applies the result of a nearby-parking lookup to the map fragment's overlay. Unlike
 * CameraMoveCallback, it leaves currentPos alone. With one or more results, the prompt is hidden,
 * and the info window shows the first parking with marker icons refreshed for it. A null or empty
 * list, or a failure, clears the selection first, then shows the prompt and hides the info window.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Parking;

import java.util.List;

class NearbyParkingCallback extends ApiCallback {
    final ParkingMapFragment host;

    NearbyParkingCallback(ParkingMapFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object result) {
        List<Parking> parkings = (List<Parking>) result;
        onNearbyParking(parkings);
    }

    @Override
    public void onStart() {
    }

    public void onNearbyParking(List<Parking> parkings) {
        // On the success path the flag is cleared before the isEnable check, so it resets even
        // when the views are no longer updated; onFailure clears it only when enabled.
        host.touchReleased = false;
        if (host.isEnable()) {
            if (parkings != null) {
                if (parkings.size() > 0) {
                    if (host.promptLayout.getVisibility() != View.INVISIBLE) {
                        host.promptLayout.setVisibility(View.INVISIBLE);
                    }

                    host.infoWindow.setVisibility(View.VISIBLE);
                    host.showParkingInfo(parkings.get(0), null);
                    host.refreshMarkerIcons(parkings.get(0));
                } else {
                    host.clearSelection();
                    host.promptLayout.setVisibility(View.VISIBLE);
                    host.infoWindow.setVisibility(View.INVISIBLE);
                }
            } else {
                host.clearSelection();
                host.promptLayout.setVisibility(View.VISIBLE);
                host.infoWindow.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (host.isEnable()) {
            host.touchReleased = false;
            host.clearSelection();
            host.promptLayout.setVisibility(View.VISIBLE);
            host.infoWindow.setVisibility(View.INVISIBLE);
        }
    }
}
