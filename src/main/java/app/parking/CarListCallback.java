/*
 * Handles one page request for the car list: it shows a loading dialog at start, appends the
 * returned cars to the load-more adapter and then moves the host's page counter.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.AddCarInfo;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.List;

class CarListCallback extends ApiCallback {
    LoadingDialog dialog;
    final CarListFragment host;

    CarListCallback(CarListFragment fragment) {
        host = fragment;
    }

    @Override
    public void onSuccess(Object arg0) {
        onCarsLoaded((List<AddCarInfo>) arg0);
    }

    @Override
    public void onStart() {
        if (host.isEnable()) {
            dialog = LoadingDialog.show(host.getActivity());
        }
    }

    public void onCarsLoaded(List<AddCarInfo> carList) {
        if (host.isEnable()) {
            dialog.dismiss();
            // A null result adds nothing; an empty page adds no rows but ends the running load.
            if (carList != null) {
                host.loadMoreAdapter.addMoreData(carList);
            }
            // A full page of 10 means more may follow, so page advances (1 becomes 2); a shorter
            // page or a null result sets page to -1, which stops further loads.
            if (carList != null && carList.size() == 10) {
                host.page++;
            } else {
                host.page = -1;
            }
        }
    }

    @Override
    public void onFailure(String errorNo, String msg) {
        // Failure also ends paging, so a failed page is not retried by scrolling.
        host.page = -1;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
