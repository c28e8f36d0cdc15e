/*
 * Click handler on ParkingInfoFragment that passes the parking's name, latitude and longitude to
 * Utils.showMapChooser, so the user can pick a map app for navigation.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.Utils;

class NavigateClickListener implements View.OnClickListener {

    final ParkingInfoFragment owner;

    NavigateClickListener(ParkingInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 调用地图导航功能
        Utils.showMapChooser(owner.getActivity(), owner.parking.getParkingName(),
                owner.parking.getParkingLatitude(),
                owner.parking.getParkingLongitude());
    }
}
