/*
 * Popup-menu handler that starts navigation to one Parking in an external map app, picked by menu
 * item id. It works like the dialog handler but reads the name, latitude and longitude from the
 * Parking object at click time.
 */
package com.lorrato.pshare;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.lorrato.pshare.model.Parking;

class ParkingNavMenuListener implements PopupMenu.OnMenuItemClickListener {
    final Utils navigator;
    final Context context;
    final Parking parking;

    ParkingNavMenuListener(Utils navigator, Context context, Parking parking) {
        this.navigator = navigator;
        this.context = context;
        this.parking = parking;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Item ids other than the two navigation actions match no case and do nothing.
        switch(item.getItemId()) {
            case R.id.action_autonavi:
                // If the package is not reported installed, a short toast is shown instead of
                // launching.
                if ( Utils.isPackageInstalled(context, "com.autonavi.minimap")) {
                    Utils.launchAmap(context, parking.getParkingName(), parking.getParkingLatitude(), parking.getParkingLongitude());
                } else {
                    Toast.makeText( context, "高德地图未安装", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.action_baidunavi:
                if ( Utils.isPackageInstalled(context, "com.baidu.BaiduMap")) {
                    Utils.launchBaiduMap(context, parking.getParkingName(), parking.getParkingLatitude(), parking.getParkingLongitude() );
                } else {
                    Toast.makeText(context, "百度地图未安装", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Returns true for every item, so the click counts as handled even for unmatched ids.
        return true;
    }
}
