/*
 * Handles the server reply to removing the shown parking from the user's collection, started by
 * CollectionClickListener. owner.owner is the ParkingInfoFragment whose star icon, label,
 * isCollected flag and parkingNew record are reset on success. A loading dialog covers the
 * request, and a failure shows the server message as a toast.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.LoadingDialog;

class CancelCollectionCallback extends ApiCallback {

    final CollectionClickListener owner;

    LoadingDialog loadingDialog;

    CancelCollectionCallback(CollectionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        handleCollectionCancelled((String) result);
    }

    @Override
    public void onStart() {
        if (owner.owner.isEnable()) {
            loadingDialog = LoadingDialog.show(owner.owner.getActivity());
        }
    }

    
    public void handleCollectionCancelled(String result) {
        if (owner.owner.isEnable()) {
            loadingDialog.dismiss();
            // Clearing isCollected makes the next CollectionClickListener tap send a save request
            // instead of a cancel.
            owner.owner.isCollected = false;
            owner.owner.ivCollect.setImageResource(R.drawable.starh);
            owner.owner.tvCollect.setText(R.string.collection);
            owner.owner.parkingNew.setIsCollection("0");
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
