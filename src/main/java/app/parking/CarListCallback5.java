/*
 * Handles the paged car-list request made by CarWashFragment.loadCarList. It shows a loading
 * dialog on start, then advances or ends the fragment's pageNumber by page size. With one car it
 * picks that car directly; with several it opens a chooser. On failure it ends paging and offers a
 * dialog leading to car management.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CarList;
import com.lorrato.pshare.view.ChooseCarDialog;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.List;

class CarListCallback5 extends ApiCallback {
    final CarWashFragment owner;
    /**
     * Created in onStart and dismissed in both the success and failure paths.
     */
    LoadingDialog loadingDialog;

    CarListCallback5(CarWashFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        loadingDialog = LoadingDialog.show(owner.getContext());
    }

    @Override
    public void onSuccess(Object response) {
        // The raw response is cast unchecked to a list of CarList.
        onCarListLoaded((List) response);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        // Failure also ends paging with -1.
        owner.pageNumber = -1;
        loadingDialog.dismiss();
        CommonDialog dialog = CommonDialog.creatDialog(owner.getActivity());
        dialog.setTitle(R.string.dialog_expire_title);
        dialog.setMessage(R.string.please_go_car_manager_add_car_info);
        dialog.setRightButtonInfo(owner.getString(R.string.cancel), null);
        dialog.setLeftButtonInfo(owner.getString(R.string.confirm), new CarManageClickListener(this));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    public void onCarListLoaded(List<CarList> carLists) {
        loadingDialog.dismiss();

        // A full page of 10 means more may follow, so the next call fetches the next page; a
        // shorter or null list sets -1 to mark the end. Example: 10 cars on page 1 leave
        // pageNumber at 2.
        if (carLists != null && carLists.size() == 10) {
            owner.pageNumber++;
        } else {
            owner.pageNumber = -1;
        }
        if (carLists != null && carLists.size() > 0) {
            if (carLists.size() == 1) {
                owner.carNumber = carLists.get(0).getCar_number();
                owner.showModelsDialog();
            } else if (carLists.size() > 1) {
                ChooseCarDialog dialog = ChooseCarDialog.create(owner.getActivity());
                // The chooser gets the customer id and the already updated pageNumber.
                dialog.showDialog(owner.customer.getCustomer_Id(), carLists, owner.pageNumber);
                dialog.setOnBtnListener(new CarChooseListener(this));
            }
        }


    }
}
