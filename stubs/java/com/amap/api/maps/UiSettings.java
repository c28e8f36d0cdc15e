// Stand-in for the AMap maps SDK (com.amap.api.maps.UiSettings): the map's control switches, kept.
package com.amap.api.maps;

public final class UiSettings {
    boolean myLocationButtonEnabled;
    boolean scaleControlsEnabled;
    boolean compassEnabled;
    int logoPosition = AMapOptions.LOGO_POSITION_BOTTOM_LEFT;

    /**
     * Only records the flag; unlike the SDK, no on-map control changes.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }
}
