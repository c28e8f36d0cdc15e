/*
 * Applies the parking lookup for the point where the map camera settled to the map fragment's
 * overlay. The camera target captured at construction becomes the fragment's currentPos. When at
 * least one parking comes back, the prompt is hidden, and the info window shows the first entry
 * with marker icons refreshed around it. A null or empty list, or a failure, shows the prompt,
 * hides the info window and clears the selection.
 */
package app.parking;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Parking;

import java.util.List;

class CameraMoveCallback extends ApiCallback {
    final ParkingMapFragment host;
    final CameraPosition position;

    CameraMoveCallback(ParkingMapFragment host, CameraPosition cameraPosition) {
        this.host = host;
        position = cameraPosition;
    }

    @Override
    public void onSuccess(Object result) {
        List<Parking> parkings = (List<Parking>) result;
        onCameraParking(parkings);
    }

    @Override
    public void onStart() {
    }

    public void onCameraParking(List<Parking> parkings) {
        // currentPos and touchReleased are reset before the isEnable check, so they change even
        // when the views are no longer updated; onFailure resets them only when enabled.
        host.currentPos = null;
        host.currentPos = new LatLng(position.target.latitude, position.target.longitude);
        host.touchReleased = false;
        if (host.isEnable()) {
            if (parkings != null) {
                if (parkings.size() > 0) {
                    // Only parkings.get(0) is shown and used for the marker refresh; any further
                    // entries are ignored here.
                    if (host.promptLayout.getVisibility() != View.INVISIBLE) {
                        host.promptLayout.setVisibility(View.INVISIBLE);
                    }

                    host.infoWindow.setVisibility(View.VISIBLE);
                    host.showParkingInfo(parkings.get(0), null);
                    host.refreshMarkerIcons(parkings.get(0));
                } else {
                    host.promptLayout.setVisibility(View.VISIBLE);
                    host.infoWindow.setVisibility(View.INVISIBLE);
                    host.clearSelection();
                }
            } else {
                // A null result takes the same path as an empty list.
                host.promptLayout.setVisibility(View.VISIBLE);
                host.infoWindow.setVisibility(View.INVISIBLE);
                host.clearSelection();
            }
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (host.isEnable()) {
            host.touchReleased = false;
            host.currentPos = null;
            host.currentPos = new LatLng(position.target.latitude, position.target.longitude);
            host.promptLayout.setVisibility(View.VISIBLE);
            host.infoWindow.setVisibility(View.INVISIBLE);
            host.clearSelection();
        }
    }
}
