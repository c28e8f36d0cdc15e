/*
 * Receives the detail record for the home parking spot that ParkingListCallback requested, and
 * stores it on the same HomeFragment as homeDetail.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.ParkDetail;

class HomeParkDetailCallback extends ApiCallback {
    final ParkingListCallback parkingCallback;

    HomeParkDetailCallback(ParkingListCallback callback){
        this.parkingCallback=callback;
    }

    public void onSuccess(Object result) {
        handleDetail((ParkDetail) result);
    }

    @Override
    public void onStart() {

    }

    public void handleDetail(ParkDetail detail) {
        // Nothing is stored once the fragment is no longer enabled, and failures leave homeDetail
        // as it was.
        if (parkingCallback.homeFragment.isEnable()){
            parkingCallback.homeFragment.homeDetail=detail;
        }
    }

    public void onFailure(String code, String message) {

    }
}
