/*
 * Acts as the API callback for the car-list request of the appointment screen. It shows a loading
 * dialog while the request runs, then updates the host's paging counter. If any cars came back, it
 * opens a picker whose choice is written into the host's carList and plate text. Every step is
 * skipped when the host is no longer usable.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CarList;
import com.lorrato.pshare.view.ChooseCarDialog;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.List;

/**
 * Loads the user's cars for AppointmentParkingFragment and lets the user pick the car to book for.
 */
class AppointmentCarListCallback extends ApiCallback {
    /**
     * Set only in onStart, and only when the host was usable then.
     */
    LoadingDialog dialog;
    final AppointmentParkingFragment host;

    AppointmentCarListCallback(AppointmentParkingFragment host) {
        this.host = host;
    }

    @Override
    public void onStart() {
        if (host.isEnable()) {
            dialog = LoadingDialog.show(host.getActivity());
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The result is expected to be a list of CarList.
        List<CarList> carLists = (List<CarList>) result;
        if (host.isEnable()) {
            dialog.dismiss();
            // A full page of 10 advances the page; anything less ends paging, as in the other car
            // lists.
            host.page = carLists != null && carLists.size() == 10 ? host.page + 1 : -1;
            // For example, 10 cars on page 1 set page to 2, while 4 cars set it to -1. A null or
            // empty list sets page to -1 and opens no picker.
            if (carLists != null && carLists.size() > 0) {
                ChooseCarDialog chooseCarDialog = ChooseCarDialog.create(host.getActivity());
                // The picker receives the page value just computed, after the update.
                chooseCarDialog.showDialog(host.customerInfo.getCustomer_Id(), carLists, host.page);
                chooseCarDialog.setOnBtnListener(new ChooseCarDialog.OnBtnListener() {
                    @Override
                    public void onClick(CarList car) {
                        host.carList = car;
                        host.plateNumberText.setText(car.getCar_number());
                    }
                });
            }
        }
    }

    @Override
    public void onFailure(String errorCode, String msg) {
        if (host.isEnable()) {
            dialog.dismiss();
            // The server's message is shown to the user as is.
            host.showToast(msg);
        }
    }
}
