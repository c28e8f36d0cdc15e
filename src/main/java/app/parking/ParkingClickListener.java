/*
 * Click handler that asks the appointment parking fragment to load its car list.
 */
package app.parking;

import android.view.View;

class ParkingClickListener implements View.OnClickListener {
    final AppointmentParkingFragment handler;

    ParkingClickListener(AppointmentParkingFragment handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.loadCarList();
    }
}
