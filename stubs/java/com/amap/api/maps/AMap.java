// Stand-in for the AMap maps SDK (com.amap.api.maps.AMap): no tiles; the map keeps its camera,
// markers, settings and my-location source, and calls the app's listeners the way the SDK does:
// camera change on every move (and finish when it ends), touch on every touch event, marker click
// on a tap on a marker, map click on a tap elsewhere. Screen positions use the Web Mercator
// projection (256 px tiles) around the camera target, which sits at the centre of the MapView.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the camera, markers and my-location state in memory for MapView, which feeds it pans,
 * touches and taps. moveCamera clamps zoom to 3–20 and reports onCameraChange and
 * onCameraChangeFinish back to back within the call. The location source is active only while
 * my-location is on and the view is resumed.
 */
public final class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_MAP_FOLLOW = 2;
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<Marker>();
    private LatLng target = new LatLng(39.90923, 116.397428);
    private float zoom = 10;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMapTouchListener mapTouchListener;
    private OnMarkerClickListener markerClickListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationActive;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private Location myLocation;

    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                    view.invalidate();
                }
            };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = Math.max(3, Math.min(20, update.zoom));
        }
        view.invalidate();
        if (cameraChangeListener != null) {
            CameraPosition position = getCameraPosition();
            cameraChangeListener.onCameraChange(position);
            cameraChangeListener.onCameraChangeFinish(position);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        if (locationActive && locationSource != null) {
            locationSource.deactivate();
            locationActive = false;
        }
        locationSource = source;
        updateLocationSource();
    }

    /** Turning my-location on activates the location source; turning it off deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationSource();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * The type is only stored and nothing here reads it, so the camera never follows or rotates
     * with the location. In the SDK, LOCATION_TYPE_MAP_FOLLOW and LOCATION_TYPE_MAP_ROTATE move
     * the map with each fix.
     */
    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    void updateLocationSource() {
        if (locationSource == null) {
            return;
        }
        boolean wanted = myLocationEnabled && view.resumed;
        if (wanted && !locationActive) {
            locationActive = true;
            locationSource.activate(myLocationListener);
        } else if (!wanted && locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
    }

    // ---- projection (used by MapView) ----

    private double worldSize() {
        return 256 * Math.pow(2, zoom) * view.getResources().getDisplayMetrics().density;
    }

    private static double mercatorY(double latitude) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private static double latitudeOf(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    /** Screen offset of a point from the view's centre, in pixels. */
    float[] toScreen(LatLng point) {
        double size = worldSize();
        return new float[] {
                (float) ((point.longitude - target.longitude) / 360 * size),
                (float) ((mercatorY(point.latitude) - mercatorY(target.latitude)) * size)};
    }

    /** The point shown at an offset from the view's centre, in pixels. */
    LatLng fromScreen(float dx, float dy) {
        double size = worldSize();
        return new LatLng(latitudeOf(mercatorY(target.latitude) + dy / size),
                target.longitude + dx / size * 360);
    }

    void panBy(float dx, float dy) {
        target = fromScreen(dx, dy);
        view.invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(getCameraPosition());
        }
    }

    void panFinished() {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChangeFinish(getCameraPosition());
        }
    }

    void touched(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
    }

    /** A tap: the top-most marker whose icon covers it gets the click, else the map does. */
    void tapped(float dx, float dy) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.getPosition() != null && covers(marker, dx, dy)) {
                if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
                    return;
                }
                marker.showInfoWindow();
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(dx, dy));
        }
    }

    float[] iconBounds(Marker marker) {
        float[] p = toScreen(marker.getPosition());
        Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
        float density = view.getResources().getDisplayMetrics().density;
        float w = icon == null ? 24 * density : icon.getWidth();
        float h = icon == null ? 32 * density : icon.getHeight();
        float left = p[0] - w * marker.anchorU();
        float top = p[1] - h * marker.anchorV();
        return new float[] {left, top, left + w, top + h};
    }

    private boolean covers(Marker marker, float dx, float dy) {
        float[] b = iconBounds(marker);
        return dx >= b[0] && dx <= b[2] && dy >= b[1] && dy <= b[3];
    }
}
