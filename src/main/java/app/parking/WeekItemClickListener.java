/*
 * Handles a tap on a weekday in AppointmentParkingFragment2. It highlights the day, turns its name
 * into a day number, and shows its price. It then asks the server for that day's packages through
 * WeekChosenCallback.
 */
package app.parking;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.model.WeekParkingInfo;

class WeekItemClickListener implements AdapterView.OnItemClickListener {
    final AppointmentParkingFragment2 fragment;

    WeekItemClickListener(AppointmentParkingFragment2 fragment) {
        this.fragment = fragment;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int postion, long arg3) {
        Log.e(fragment.logTag, "gridview_data position==" + postion);

        fragment.selectedIndex = postion;
        // -100 is no package row position, so a day choice replaces any package choice made
        // through PackageItemClickListener.
        fragment.currentIndex = -100;
        fragment.infoAdapter.setSelectedPosition(fragment.selectedIndex);
        fragment.infoAdapter.notifyDataSetChanged();
        WeekParkingInfo info = (WeekParkingInfo) adapterView.getItemAtPosition(postion);
        Log.e(fragment.logTag, "week==" + info.getWeek());
        if (info != null && fragment.parking != null) {

            // The day number is the 1-based index of the matching name in weekDayNames, so a match
            // at index 0 gives "1"; with no match, appointmentDate keeps its earlier value.
            for (int index = 0; index < fragment.weekDayNames.length; index++) {
                if (fragment.weekDayNames[index].equals(info.getWeek())) {
                    fragment.appointmentDate = String.valueOf(index + 1);
                    Log.e(fragment.logTag, "appointmentDate==" + fragment.appointmentDate);
                    break;
                }
            }
            // Clearing weekDay makes the day, not a package, the order choice that
            // ParkingOrderClickListener sends.
            fragment.weekDay = null;
            fragment.price = info.getPrice();
            Log.e(fragment.logTag, "pricr==" + fragment.price);
            fragment.couponPayText.setText(fragment.price);

            Request.choseWeek(fragment.getActivity(), fragment.logTag, fragment.appointmentDate, fragment.parking.getParkingId(), new WeekChosenCallback(this));
        }
    }
}
