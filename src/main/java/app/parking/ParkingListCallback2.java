/*
 * Loads the customer's collected parkings and lists them in a MyCollectionDialog from the map
 * fragment. A loading dialog opens in onStart and closes on either result. A null or empty list
 * opens nothing. Picking an entry goes to ParkingSelectListener, which moves the map camera to it.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.LoadingDialog;
import com.lorrato.pshare.view.MyCollectionDialog;

import java.util.List;

class ParkingListCallback2 extends ApiCallback {
    LoadingDialog dialog;
    final ParkingMapFragment host;

    ParkingListCallback2(ParkingMapFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object result) {
        List<Parking> parkings = (List<Parking>) result;
        onParkingList(parkings);
    }

    @Override
    public void onStart() {
        dialog = LoadingDialog.show(host.getContext());
    }

    public void onParkingList(List<Parking> parkings) {
        dialog.dismiss();
        // Paging matches the car list: with collectionPage at 2, 10 parkings make it 3 before the
        // dialog receives it; 4 parkings, or null, make it -1.
        if (parkings != null && parkings.size() == 10) {
            host.collectionPage++;
        } else {
            host.collectionPage = -1;
        }

        if (parkings != null && parkings.size() > 0) {
            MyCollectionDialog myCollectionDialog = MyCollectionDialog.create(host.getActivity());
            myCollectionDialog.showDialog(host.customerId, parkings, host.collectionPage);
            myCollectionDialog.setOnBtnListener(new ParkingSelectListener(this));
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        host.collectionPage = -1;
        dialog.dismiss();
        CommonDialog.creatDialog(host.getContext()).setMessage(R.string.not_collect_park_).setCenterButtonInfo(host.getString(R.string.confirm), null);
    }
}
