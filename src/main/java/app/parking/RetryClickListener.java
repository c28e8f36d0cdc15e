/*
 * Click handler that calls AppointmentParkingFragment.checkAppointment again on each tap.
 */
package app.parking;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final AppointmentParkingFragment owner;

    RetryClickListener(AppointmentParkingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.checkAppointment();
    }
}
