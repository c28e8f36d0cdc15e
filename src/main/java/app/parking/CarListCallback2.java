/*
 * Connects a car-list API request to the fragment reached through a CarModelClickListener. A
 * loading dialog opens when the request starts. On success the dialog closes, the list is stored
 * and the brand chooser opens; on failure the dialog closes and the message is shown. Each step
 * runs only while the fragment reports isEnable().
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.RecursionCarInfo;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.List;

class CarListCallback2 extends ApiCallback {
    final CarModelClickListener parent;
    LoadingDialog loadingDialog;

    CarListCallback2(CarModelClickListener listener){
        this.parent=listener;
    }

    public void onSuccess(Object result) {
        handleCarList((List<RecursionCarInfo>) result);
    }

    public void onStart() {
        if (parent.fragment.isEnable()){
            loadingDialog= LoadingDialog.show(parent.fragment.getActivity());
        }

    }

    public void handleCarList(List<RecursionCarInfo> result) {
        if (parent.fragment.isEnable()) {
            loadingDialog.dismiss();
            // The list is stored before openBrandChooser runs, so the chooser reads the new list.
            parent.fragment.recursionCars = result;
            parent.fragment.openBrandChooser();
        }
    }

    public void onFailure(String code, String message) {
        if (parent.fragment.isEnable()) {
            loadingDialog.dismiss();
            parent.fragment.showToast(message);
        }
    }
}
