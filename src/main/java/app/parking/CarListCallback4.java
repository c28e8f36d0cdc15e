/*
 * Handles the car-list reply for ParkingInfoFragment, reached through CarListClickListener as
 * owner.owner. It first advances or ends the fragment's mode page counter. It then opens the
 * setting dialog directly for a single car, or a ChooseCarDialog when there are several. A failure
 * resets the counter and offers to open CarListFragment so the user can add a car.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CarList;
import com.lorrato.pshare.view.ChooseCarDialog;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.List;

class CarListCallback4 extends ApiCallback {

    final CarListClickListener owner;
    LoadingDialog loadingDialog;

    CarListCallback4(CarListClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        handleCarList((List<CarList>) result);
    }

    @Override
    public void onStart() {
        loadingDialog = LoadingDialog.show(owner.owner.getContext());
    }

    
    public void handleCarList(List<CarList> carList) {
        loadingDialog.dismiss();
        // A page of exactly 10 cars moves mode on, for example from 1 to 2. Any other count,
        // including a null list, sets mode to -1.
        if (carList != null && carList.size() == 10) {
            owner.owner.mode = owner.owner.mode + 1;
        } else {
            owner.owner.mode = -1;
        }
        // With a null or empty list, closing the loading dialog is the only effect.
        if (carList != null && carList.size() > 0) {
            if (carList.size() == 1) {
                owner.owner.showDaiboSettingDialog(carList.get(0));
            } else if (carList.size() > 1) {
                ChooseCarDialog chooseCarDialog = ChooseCarDialog
                        .create(owner.owner.getActivity());
                // The dialog receives mode after the update above, so it sees either the next page
                // number or -1.
                chooseCarDialog.showDialog(
                        owner.owner.customerInfo.getCustomer_Id(),
                        carList, owner.owner.mode);
                chooseCarDialog
                        .setOnBtnListener(new CarChoiceListener(
                                this));
            }
        }

    }

    @Override
    public void onFailure(String code, String msg) {
        // Every failure, whatever its code, leads to the same add-car prompt. Confirm is wired to
        // AddCarButtonListener and cancel has no listener.
        owner.owner.mode = -1;
        loadingDialog.dismiss();
        CommonDialog dialog = CommonDialog
                .creatDialog(owner.owner.getActivity());
        dialog.setTitle(R.string.dialog_expire_title);
        dialog.setMessage(R.string.please_go_car_manager_add_car_info);
        dialog.setRightButtonInfo(owner.owner.getString(R.string.cancel),
                null);
        dialog.setLeftButtonInfo(owner.owner.getString(R.string.confirm),
                new AddCarButtonListener(this));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }
}
