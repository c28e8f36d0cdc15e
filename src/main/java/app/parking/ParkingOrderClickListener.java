/*
 * Moves from AppointmentParkingFragment2 to TemporaryPayFragment3 once a car list, a parking and a
 * day or a package are chosen, passing them in a Bundle.
 */
package app.parking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

class ParkingOrderClickListener implements View.OnClickListener {
    final AppointmentParkingFragment2 fragment;

    ParkingOrderClickListener(AppointmentParkingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.parking != null && fragment.carList != null) {
            // Either field is enough, since choosing a day clears weekDay and choosing a package
            // clears appointmentDate.
            if (TextUtils.isEmpty(fragment.appointmentDate) && TextUtils.isEmpty(fragment.weekDay)) {
                fragment.showToast("没有数据");
            } else {
                Bundle args = new Bundle();
                args.putParcelable("carlist", fragment.carList);
                args.putParcelable("parking", fragment.parking);
                args.putString("appointmentDate", fragment.appointmentDate);
                // weekDay carries the package id here.
                args.putString("packageId", fragment.weekDay);
                fragment.replaceFragment(TemporaryPayFragment3.class, args);
            }
        } else {
            fragment.showToast("没有数据");
        }
    }
}
