/*
 * Handles the list of the user's saved parking spots for HomeFragment. getIndexParkingType sorts
 * each spot: "1" fills the home slot and "2" fills the office slot. Each slot is mirrored in
 * MobileApplication.localStore as an id plus a saved Parking under "home_file" or "office_file".
 * The slot that matches the fragment's pageIndex becomes currentParking and decides which buttons
 * show. For each filled slot a detail request is sent, and HomeParkDetailCallback or
 * OfficeParkDetailCallback writes its answer back into the same fragment.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.model.Request;

import java.util.List;

class ParkingListCallback extends ApiCallback {
    final HomeFragment homeFragment;

    ParkingListCallback(HomeFragment fragment){
        this.homeFragment = fragment;
    }

    public void onSuccess(Object result) {
        handleParkingList((List<Parking>)result);
    }

    public void onStart() {

    }

    public void handleParkingList(List<Parking> parkings) {
        // Nothing is touched once the fragment is no longer enabled.
        if (homeFragment.isEnable()){
            // For a null or empty list, the add view is shown, the feature buttons are hidden, and
            // both stored slots are reset to an empty id and a null Parking.
            if ( (parkings == null || parkings.size() == 0) ){
                homeFragment.editHomeView.setVisibility(View.GONE);
                homeFragment.addView.setVisibility(View.VISIBLE);
                homeFragment.chargerButton.setVisibility(View.GONE);
                homeFragment.proxyParkButton.setVisibility(View.GONE);
                homeFragment.autoPayButton.setVisibility(View.GONE);
                homeFragment.addLayout.setClickable(true);
                MobileApplication.localStore.saveParkingId("", "1");
                MobileApplication.localStore.saveParkingId("", "2");

                MobileApplication.localStore.saveParking("home_file", (Parking) null);
                MobileApplication.localStore.saveParking("office_file", (Parking) null);
                return;
            }

            if (!parkings.isEmpty()){
                // Both slots are reset before the loop, so a spot that is no longer in the server
                // list does not stay behind in the fragment or the store.
                homeFragment.homeParking=null;
                homeFragment.officeParking=null;
                MobileApplication.localStore.saveParkingId("", "1");
                MobileApplication.localStore.saveParkingId("", "2");
                MobileApplication.localStore.saveParking("home_file", (Parking) null);
                MobileApplication.localStore.saveParking("office_file", (Parking) null);
                // Spots with any other type value are skipped, and when two spots share a type the
                // later one wins. For example, types "1", "3", "1" leave homeParking as the third
                // entry and officeParking null.
                for (Parking parking : parkings) {
                    if (parking.getIndexParkingType().equals("1")){
                        homeFragment.homeParking=parking;
                        MobileApplication.localStore.saveParkingId(parking.getParkingId(), "1");
                        MobileApplication.localStore.saveParking("home_file",parking);
                    }else if (parking.getIndexParkingType().equals("2")){
                        homeFragment.officeParking=parking;
                        MobileApplication.localStore.saveParkingId(parking.getParkingId(), "2");
                        MobileApplication.localStore.saveParking("office_file",parking);
                    }
                }
                // pageIndex 0 is the home page and 1 is the office page; any other value leaves
                // currentParking as it was.
                switch (homeFragment.pageIndex){
                    case 0:
                        homeFragment.currentParking=homeFragment.homeParking;
                        break;
                    case 1:
                        homeFragment.currentParking=homeFragment.officeParking;
                        break;
                }
                // currentParking is null when the slot for the visible page is empty, for example
                // pageIndex 1 when only a home spot exists.
                if (homeFragment.currentParking !=null){
                    homeFragment.addView.setVisibility(View.GONE);
                    homeFragment.locationView.setVisibility(View.VISIBLE);
                    homeFragment.addLayout.setClickable(false);
                    homeFragment.editHomeView.setVisibility(View.VISIBLE);
                    homeFragment.setParkName(homeFragment.currentParking.getParkingName(), R.color.dark_gray);
                    homeFragment.remainingView.setText(homeFragment.currentParking.getParkingCanUse());
                    // Each button follows one string flag. The charger button shows for isCharge
                    // "1" and the proxy-parking button for canUse "2". The auto-pay button shows
                    // for any isAutoPay other than "0", including null.
                    if("1".equals(homeFragment.currentParking.getIsCharge())){
                        homeFragment.chargerButton.setVisibility(View.VISIBLE);
                    }else {
                        homeFragment.chargerButton.setVisibility(View.GONE);
                    }
                    if("2".equals(homeFragment.currentParking.getCanUse())){
                        homeFragment.proxyParkButton.setVisibility(View.VISIBLE);
                    }else {
                        homeFragment.proxyParkButton.setVisibility(View.GONE);
                    }
                    if("0".equals(homeFragment.currentParking.getIsAutoPay())){
                        homeFragment.autoPayButton.setVisibility(View.GONE);
                    }else {
                        homeFragment.autoPayButton.setVisibility(View.VISIBLE);
                    }
                }else {
                    // Without a current spot the feature buttons and the edit view are hidden,
                    // while addView and locationView keep their earlier visibility.
                    homeFragment.chargerButton.setVisibility(View.GONE);
                    homeFragment.proxyParkButton.setVisibility(View.GONE);
                    homeFragment.autoPayButton.setVisibility(View.GONE);
                    homeFragment.editHomeView.setVisibility(View.GONE);
                }
                if (homeFragment.homeParking != null) {
                    // The two detail requests are independent, and each callback writes only its
                    // own field, homeDetail or officeDetail.
                    Request.getParkingInfoDetail(homeFragment.getActivity(), homeFragment.TAG, homeFragment.customerInfo.getCustomer_Id()
                            , homeFragment.homeParking.getParkingId(), new  HomeParkDetailCallback(this) );
                }
                if (homeFragment.officeParking != null) {
                    Request.getParkingInfoDetail(homeFragment.getActivity(), homeFragment.TAG, homeFragment.customerInfo.getCustomer_Id()
                            , homeFragment.officeParking.getParkingId(), new  OfficeParkDetailCallback(this) );
                }
            }
        }

    }

    public void onFailure(String code, String message) {
        // For either of these two codes the screen switches to the add-spot state, with
        // editHomeView set to INVISIBLE rather than GONE. For every failure code, both stored
        // slots are cleared below.
        if ("111111".equals(code)||"222222".equals(code)){
            homeFragment.editHomeView.setVisibility(View.INVISIBLE);
            homeFragment.addView.setVisibility(View.VISIBLE);
            homeFragment.chargerButton.setVisibility(View.GONE);
            homeFragment.proxyParkButton.setVisibility(View.GONE);
            homeFragment.autoPayButton.setVisibility(View.GONE);
            homeFragment.addLayout.setClickable(true);
        }
        MobileApplication.localStore.saveParkingId("", "1");
        MobileApplication.localStore.saveParkingId("", "2");
        MobileApplication.localStore.saveParking("home_file", (Parking) null);
        MobileApplication.localStore.saveParking("office_file", (Parking) null);
    }
}
