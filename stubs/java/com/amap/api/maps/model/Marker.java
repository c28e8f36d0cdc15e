// Stand-in for the AMap maps SDK (com.amap.api.maps.model.Marker): a marker kept by the map.
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions options;
    private Object object;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    /**
     * Only sets the flag isInfoWindowShown returns; unlike the SDK, no window is drawn.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public float anchorU() {
        return options.anchorU;
    }

    public float anchorV() {
        return options.anchorV;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
