/*
 * Gives each successful AMap fix to the collection list's adapter and redraws the rows.
 */
package app.parking;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;

/**
 * Gives each fix to the collection list, so its rows can show the distance from the user.
 */
class CollectionLocationListener implements AMapLocationListener {
    final MyCollectionFragment fragment;

    CollectionLocationListener(MyCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Fixes are ignored when the fragment is gone or the error code is not 0.
        if (fragment.isEnable() && location != null && location.getAMapException().getErrorCode() == 0) {
            fragment.parkingAdapter.setLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            fragment.parkingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the AMap overload is used; plain Android fixes and provider events are ignored.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
