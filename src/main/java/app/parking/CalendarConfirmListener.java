/*
 * Handles the calendar dialog's result for AppointmentParkingFragment: an accepted date string is
 * written into the fragment's appointment text and the dialog closes, while a rejected one shows a
 * toast and reopens the dialog.
 */
package app.parking;

import com.lorrato.pshare.view.CalendarDialog;

class CalendarConfirmListener implements CalendarDialog.OnBtnListener {

    final AppointmentParkingFragment fragment;
    final CalendarDialog calendarDialog;

    CalendarConfirmListener(AppointmentParkingFragment fragment, CalendarDialog dialog) {
        this.fragment = fragment;
        this.calendarDialog = dialog;
    }

    @Override
    public void onClick(String string, boolean isclicked) {

        if (isclicked) {
            fragment.appointmentDateText.setText(string);
            calendarDialog.dismiss();
        } else {
            fragment.showToast("预约时间不能小于当前时间");
            // Showing the dialog again keeps the picker open until an accepted date is chosen.
            calendarDialog.show();
        }
    }

}
