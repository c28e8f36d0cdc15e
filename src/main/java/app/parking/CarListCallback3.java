/*
 * Loads the customer's cars before opening an appointment for the parking bound at construction. A
 * loading dialog opens in onStart and closes on either result. With exactly one car,
 * AppointmentParkingFragment2 opens directly with that car and the parking; with several, a
 * ChooseCarDialog lets the user pick one, and CarSelectListener opens the same screen. On failure,
 * a dialog offers a path to add a car.
 */
package app.parking;

import android.os.Bundle;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CarList;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.view.ChooseCarDialog;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.List;

class CarListCallback3 extends ApiCallback {
    LoadingDialog dialog;
    final ParkingMapFragment host;
    final Parking parking;

    CarListCallback3(ParkingMapFragment host, Parking parking) {
        this.host = host;
        this.parking = parking;
    }

    @Override
    public void onSuccess(Object result) {
        List<CarList> carLists = (List<CarList>) result;
        onCarList(carLists);
    }

    @Override
    public void onStart() {
        dialog = LoadingDialog.show(host.getContext());
    }

    public void onCarList(List<CarList> carLists) {
        dialog.dismiss();
        // A result of exactly 10 cars advances carPage (for example 3 becomes 4); 9 cars, 0 cars
        // or null set it to -1.
        if (carLists != null && carLists.size() == 10) {
            host.carPage++;
        } else {
            host.carPage = -1;
        }
        // A null or empty list causes no navigation and no dialog, so the user sees only the
        // loading dialog close.
        if (carLists != null && carLists.size() > 0) {
            if (carLists.size() == 1) {
                Bundle param = new Bundle();
                param.putParcelable("carlist", carLists.get(0));
                param.putParcelable("parking", parking);
                host.replaceFragment(AppointmentParkingFragment2.class, param);
            } else if (carLists.size() > 1) {
                ChooseCarDialog chooseCarDialog = ChooseCarDialog.create(host.getActivity());
                chooseCarDialog.showDialog(host.customerId, carLists, host.carPage);
                chooseCarDialog.setOnBtnListener(new CarSelectListener(this));
            }
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        host.carPage = -1;
        dialog.dismiss();
        // This local dialog shadows the loading-dialog field, so from here on the name refers to
        // the new CommonDialog.
        CommonDialog dialog = CommonDialog.creatDialog(host.getActivity());
        dialog.setTitle(R.string.dialog_expire_title);
        dialog.setMessage(R.string.please_go_car_manager_add_car_info);
        dialog.setRightButtonInfo(host.getString(R.string.cancel), null);
        // Confirm goes to AddCarClickListener2, which opens the car list; cancel has no listener.
        dialog.setLeftButtonInfo(host.getString(R.string.confirm), new AddCarClickListener2(this));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }
}
