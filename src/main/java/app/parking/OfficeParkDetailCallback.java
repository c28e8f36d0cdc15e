/*
 * Receives the detail record for the office parking spot that ParkingListCallback requested, and
 * stores it on the same HomeFragment as officeDetail.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.ParkDetail;

class OfficeParkDetailCallback extends ApiCallback {
    final ParkingListCallback parkingCallback;

    OfficeParkDetailCallback(ParkingListCallback callback){
        this.parkingCallback=callback;
    }

    public void onSuccess(Object result) {
        handleDetail((ParkDetail) result);
    }

    @Override
    public void onStart() {

    }

    public void handleDetail(ParkDetail detail) {
        // Nothing is stored once the fragment is no longer enabled, and failures leave
        // officeDetail as it was.
        if (parkingCallback.homeFragment.isEnable()){
            parkingCallback.homeFragment.officeDetail=detail;
        }
    }
    public void onFailure(String code, String message) {

    }
}
