/*
 * Click listener that forwards every click on its view to the owning fragment's showCalendar
 * method.
 */
package app.parking;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final AppointmentParkingFragment owner;

    ActionClickListener(AppointmentParkingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showCalendar();
    }
}
