/*
 * Handles the reply to the request that makes a parking the home default. A loading dialog opens
 * in onStart and is closed on success or failure. On success it takes the adapter item at the
 * listener's position, stores it as the home parking, removes it from the office slot if it is the
 * same parking, records it as default type 1 and pops the fragment's back stack.
 */
package app.adapter;

import android.widget.Toast;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.view.LoadingDialog;

class SetHomeCallback extends ApiCallback {
    final SetHomeClickListener listener;
    LoadingDialog loadingDialog;
    SetHomeCallback(SetHomeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        handleSetResult((String) o);
    }

    @Override
    public void onStart() {
        // onStart must run before onSuccess or onFailure, because both of those dismiss this
        // dialog.
        loadingDialog = LoadingDialog.show(listener.adapter.mContext);
    }

    /**
     * The result text is not read. The parking is taken from the adapter at click position, so if
     * the list changed since the click, whatever item now sits at that position is saved.
     */
    public void handleSetResult(String result){
        Parking parking = listener.adapter.getItem(listener.position);
        if (MobileApplication.instance.isLoggedIn()){
            MobileApplication.instance.saveParkingFile("home_file_name",parking);
            Parking office = MobileApplication.instance.loadParkingFile("office_file_name");
            // A parking cannot be both home and office: when the saved office has the same id, the
            // office file is deleted.
            if (office != null && office.getParkingId().equals(parking.getParkingId())){
                MobileApplication.instance.deleteParkingFile("office_file_name");
            }
        }
        MobileApplication.instance.setDefaultParking(parking.getParkingId(), "1");
        MobileApplication.instance.cacheParking("home_file", parking);

        loadingDialog.dismiss();

        if (listener.adapter.fragment != null) {
            listener.adapter.fragment.popBackStack();
        }

    }

    @Override
    public void onFailure(String rt, String message) {
        loadingDialog.dismiss();
        Toast.makeText(listener.adapter.mContext, "设置失败", Toast.LENGTH_SHORT).show();
    }
}
