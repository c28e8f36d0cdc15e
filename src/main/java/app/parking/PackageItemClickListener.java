/*
 * Handles a tap on a discount package in AppointmentParkingFragment2. It marks the package as
 * selected in packageAdapter and makes it the choice the order will use.
 */
package app.parking;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lorrato.pshare.model.WeekParkingPackage;

class PackageItemClickListener implements AdapterView.OnItemClickListener {
    final AppointmentParkingFragment2 fragment;

    PackageItemClickListener(AppointmentParkingFragment2 fragment) {
        this.fragment = fragment;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int postion, long arg3) {
        Log.e(fragment.logTag, "listview_taocang position=" + postion);

        // currentIndex is the highlighted row; WeekItemClickListener sets it to -100, a value no
        // row position takes.
        fragment.currentIndex = postion;
        Log.e(fragment.logTag, "currentIndexList==" + fragment.currentIndex);
        fragment.packageAdapter.setSelectedIndex(fragment.currentIndex);
        fragment.packageAdapter.notifyDataSetChanged();

        WeekParkingPackage packages = (WeekParkingPackage) adapterView.getItemAtPosition(postion);
        if (packages != null) {
            fragment.price = String.valueOf(packages.getPrice());
            Log.e(fragment.logTag, "pricr==" + fragment.price);
            fragment.couponPayText.setText(fragment.price);
            // A package and a weekday exclude each other: appointmentDate is cleared and weekDay
            // holds the package id, which ParkingOrderClickListener sends as "packageId".
            fragment.appointmentDate = null;
            fragment.weekDay = String.valueOf(packages.getId());
            Log.e(fragment.logTag, "packageId==" + fragment.weekDay);
        }
    }
}
