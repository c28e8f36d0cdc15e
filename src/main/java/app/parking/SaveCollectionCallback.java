/*
 * Handles the reply to adding the shown parking to the user's collection, started by
 * CollectionClickListener. On success it sets ParkingInfoFragment.isCollected, switches to the
 * star drawable and its label, and marks parkingNew with "1". On failure it toasts the server
 * message, and both paths close the loading dialog shown in onStart.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.LoadingDialog;

class SaveCollectionCallback extends ApiCallback {

    final CollectionClickListener owner;

    LoadingDialog loadingDialog;

    SaveCollectionCallback(CollectionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        handleCollectionSaved((String) result);
    }

    @Override
    public void onStart() {
        if (owner.owner.isEnable()) {
            loadingDialog = LoadingDialog.show(owner.owner.getActivity());
        }
    }

    
    public void handleCollectionSaved(String result) {
        if (owner.owner.isEnable()) {
            loadingDialog.dismiss();
            // Setting isCollected makes the next tap send the cancel request.
            owner.owner.isCollected = true;
            owner.owner.ivCollect.setImageResource(R.drawable.star);
            owner.owner.tvCollect.setText(R.string.yi_collection);
            owner.owner.parkingNew.setIsCollection("1");
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        if (owner.owner.isEnable()) {
            loadingDialog.dismiss();
            owner.owner.showToast(msg);
        }
    }
}
