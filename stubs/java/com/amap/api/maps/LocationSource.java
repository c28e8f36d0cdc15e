// Stand-in for the AMap maps SDK (com.amap.api.maps.LocationSource): the app feeds the map's
// my-location point through the listener the map hands to activate().
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
