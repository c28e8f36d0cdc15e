/*
 * Dialog item handler that starts navigation to a parking spot in an external map app. The app is
 * picked by the clicked item index, and the name and coordinates come from the constructor.
 */
package com.lorrato.pshare;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

final class NavDialogClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final String parkingName, latitude, longitude;

    NavDialogClickListener(Context context, String parkingName, String latitude, String longitude) {
        this.context = context;
        this.parkingName = parkingName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 picks the first map app and 1 the second; any other index does nothing.
        switch (which) {
            case 0:
                // The app is launched only when Utils reports its package installed; otherwise a
                // short toast says it is missing.
                if ( Utils.isPackageInstalled(context, "com.autonavi.minimap")) {
                    Utils.launchAmap(context, parkingName, latitude, longitude);
                } else {
                    Toast.makeText( context, "高德地图未安装", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                if ( Utils.isPackageInstalled(context, "com.baidu.BaiduMap")) {
                    Utils.launchBaiduMap(context, parkingName, latitude, longitude);
                } else {
                    Toast.makeText(context, "百度地图未安装", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
