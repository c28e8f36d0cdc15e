/*
 * Callback for the parking-detail request that HistoryOrderDetailTask chains after the order
 * detail arrives; it reaches the fragment through that parent task and stores the result in
 * fragment.parkDetail, which onClick later copies into the voucher for type "10" orders.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.ParkDetail;

class ParkDetailTask extends ApiCallback {
    final HistoryOrderDetailTask parent;

    ParkDetailTask(HistoryOrderDetailTask parent) {
        this.parent = parent;
    }


    @Override
    public void onSuccess(Object object) {
        ParkDetail  parkDetail = (ParkDetail ) object;
        handleParkDetail(parkDetail);
    }

    @Override
    public void onStart() {
        if(parent.fragment.isEnable()){

        }
    }

    public void handleParkDetail(ParkDetail parkDetail){
        if(parent.fragment.isEnable()){
            parent.fragment.parkDetail = parkDetail;
            Log.e(parent.fragment.TAG, "sharePriceComment=="+ parent.fragment.parkDetail.sharePriceComment);
        }
    }

    @Override
    public void onFailure(String errorNo, String errorMsg) {
        // A failure only toasts; parkDetail stays null, and onClick then leaves the price comment
        // out of the voucher.
        if(parent.fragment.isEnable()){
            parent.fragment.showToast(errorMsg);
        }

    }
}
