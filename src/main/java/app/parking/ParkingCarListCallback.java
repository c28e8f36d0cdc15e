/*
 * Handles the car-list reply for a parking chosen in ParkingListFragment. It first updates the
 * fragment's pageNumber. It then goes straight to AppointmentParkingFragment when the user has
 * exactly one car, or opens ChooseCarDialog when there are several. A failure resets pageNumber
 * and offers to open CarListFragment to add a car.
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

class ParkingCarListCallback extends ApiCallback {

    final ParkingListFragment owner;
    /**
     * Held per request, so the parking the user picked travels with its reply into the appointment
     * bundle and into ParkingCarChoiceListener.
     */
    final Parking parking;
    LoadingDialog loadingDialog;

    ParkingCarListCallback(ParkingListFragment owner, Parking parking) {
        this.owner = owner;
        this.parking = parking;
    }

    @Override
    public void onSuccess(Object result) {
        handleCarList((List<CarList>) result);
    }

    @Override
    public void onStart() {
        loadingDialog = LoadingDialog.show(owner.getContext());
    }

    public void handleCarList(List<CarList> carList) {
        loadingDialog.dismiss();
        // Exactly 10 cars counts as a full page, so pageNumber 1 becomes 2, while 3 cars or a null
        // list set it to -1. requestCarList sends pageNumber, so the next pick asks for page 2 or
        // sends -1.
        if (carList != null && carList.size() == 10) {
            owner.pageNumber = owner.pageNumber + 1;
        } else {
            owner.pageNumber = -1;
        }
        // A null or empty list ends with only the loading dialog dismissed.
        if (carList != null && carList.size() > 0) {
            Bundle mBundle;
            if (carList.size() == 1) {
                mBundle = new Bundle();
                mBundle.putParcelable("carlist", carList.get(0));
                mBundle.putParcelable("parking", parking);
                owner.replaceFragment(AppointmentParkingFragment.class, mBundle);
            } else if (carList.size() > 1) {
                ChooseCarDialog chooseCarDialog = ChooseCarDialog
                        .create(owner.getActivity());
                chooseCarDialog.showDialog(owner.customerId, carList,
                        owner.pageNumber);
                chooseCarDialog.setOnBtnListener(new ParkingCarChoiceListener(this));
            }
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        // Every failure, regardless of code, shows the add-car prompt. ParkingAddCarListener
        // handles confirm and cancel has no listener.
        owner.pageNumber = -1;
        loadingDialog.dismiss();
        CommonDialog dialog = CommonDialog.creatDialog(owner.getActivity());
        dialog.setTitle(R.string.dialog_expire_title);
        dialog.setMessage(R.string.please_go_car_manager_add_car_info);
        dialog.setRightButtonInfo(owner.getString(R.string.cancel), null);
        dialog.setLeftButtonInfo(owner.getString(R.string.confirm), new ParkingAddCarListener(this));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }
}
