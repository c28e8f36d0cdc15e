/*
 * Callback for the order-detail request issued by TemporaryOrderDetailFragment.initViews. On
 * success it stores the detail in the fragment, fills the views and chains a parking-detail
 * request handled by ParkDetailTask; on failure it toasts the server's message. Each UI step runs
 * only while fragment.isEnable() is true.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.LoadingDialog;

class HistoryOrderDetailTask extends ApiCallback {
    LoadingDialog loadingDialog;
    final TemporaryOrderDetailFragment fragment;

    HistoryOrderDetailTask(TemporaryOrderDetailFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(Object object) {
        CommonOrderInfo commonOrderInfo = (CommonOrderInfo) object;
        handleOrderInfo(commonOrderInfo);
    }

    @Override
    public void onStart() {
        if(fragment.isEnable()){
            this.loadingDialog = LoadingDialog.show(fragment.getActivity());
        }
    }

    public void handleOrderInfo(CommonOrderInfo commonOrderInfo){

        Log.e(fragment.TAG, "commonOrderInfo=="+commonOrderInfo.toString());
        // loadingDialog stays null when the fragment was not enabled at onStart, hence the check
        // here and in onFailure.
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        if(fragment.isEnable()){
            // orderInfo is cleared because orderDetail now replaces it; the chained parking
            // request needs customerInfo from the session and the parking id from the new detail.
            fragment.orderInfo = null;
            fragment.orderDetail = commonOrderInfo;
            fragment.fillOrderDetail();
            Request.getParkingInfoDetail(fragment.getActivity(),fragment.TAG, fragment.customerInfo.getCustomer_Id(),fragment.orderDetail.getParkingId(),new ParkDetailTask(this));
        }

    }

    @Override
    public void onFailure(String errorNo, String errorMsg) {
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        if(fragment.isEnable()){
            fragment.showToast(errorMsg);
        }

    }
}
