/*
 * Handles the reply to marking the shown parking as home or office; its branches treat parkingType
 * "2" as office and any other value as home. On success, for every user, it records the type for
 * the parking id and caches the parking under "office_file" or "home_file". Guests also store the
 * parking in a local parking file, and the other slot is dropped when it holds the same parking.
 */
package app.parking;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.view.LoadingDialog;

class SetParkingTask extends ApiCallback {

    final ParkingInfoFragment owner;
    final String parkingType;
    LoadingDialog loadingDialog;

    SetParkingTask(ParkingInfoFragment owner, String parkingType) {
        this.owner = owner;
        this.parkingType = parkingType;
    }

    @Override
    public void onSuccess(Object result) {
        applySavedParking((String) result);
    }

    @Override
    public void onStart() {
        if (owner.isEnable()) {
            loadingDialog = LoadingDialog.show(owner.getActivity());
        }
    }

    
    public void applySavedParking(String homeFav) {
        if (owner.isEnable()) {
            // Only the guest branch fills these names; signed-in users leave them empty and
            // unused.
            String oldFileName = "";
            String nextFileName = "";
            loadingDialog.dismiss();
            owner.showToast(R.string.seted_home);
            // 设置本地存储的字段
            if (MobileApplication.localData.isGuest()) {
                // Example: type "2" writes the parking to office_file_name and checks
                // home_file_name, deleting home when it holds the same parking id, so one parking
                // never sits in both guest slots.
                if (parkingType.equals("2")) { // 公司
                    oldFileName = "office_file_name";
                    nextFileName = "home_file_name";
                } else {// 家
                    oldFileName = "home_file_name";
                    nextFileName = "office_file_name";
                }
                Parking nextPsh = MobileApplication.localData
                        .readParkingFile(nextFileName);
                MobileApplication.localData.saveParkingFile(oldFileName,
                        owner.parking);
                if (nextPsh != null) {
                    if (owner.parking.getParkingId().equals(nextPsh.getParkingId())) {
                        MobileApplication.localData
                                .deleteParkingFile(nextFileName);
                    }
                }
            }
            // Runs for guests and signed-in users alike, after the guest file handling.
            MobileApplication.localData.saveParkingType(owner.parking.getParkingId(),
                    parkingType);
            if (parkingType.equals("2")) {// 公司

                MobileApplication.localData.cacheParking(
                        "office_file", owner.parking);
            } else {// 家
                MobileApplication.localData.cacheParking("home_file",
                        owner.parking);
            }
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        if (owner.isEnable()) {
            loadingDialog.dismiss();
            owner.showToast(msg);
        }
    }

}
