/*
 * Toggles whether the shown parking is in the user's collection. Guests get a login prompt whose
 * confirm button is handled by LoginButtonListener2. Signed-in users send a save or a cancel
 * request, chosen by ParkingInfoFragment.isCollected. SaveCollectionCallback or
 * CancelCollectionCallback then flips that flag and the star icon when the server answers.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CommonDialog;

class CollectionClickListener implements View.OnClickListener {

    final ParkingInfoFragment owner;

    CollectionClickListener(ParkingInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (MobileApplication.localData.isGuest()) {
            CommonDialog dialog = CommonDialog
                    .creatDialog(owner.getActivity());
            dialog.setMessage(R.string.use_function_need_login_go_to_login_);
            dialog.setLeftButtonInfo(owner.getString(R.string.confirm), new LoginButtonListener2(this));
            dialog.setRightButtonInfo(owner.getString(R.string.cancel), null);
            dialog.show();
        } else {
            // Without customerInfo the tap does nothing, since both requests need the customer id.
            if (owner.customerInfo != null) {
                // The two requests order their arguments differently: save takes the parking id
                // then the customer id, while cancel takes the customer id then the parking id.
                if (!owner.isCollected) {
                    // 收藏请求
                    Request.saveParkingCollection(owner.getActivity(),
                            owner.TAG, owner.parking.getParkingId(),
                            owner.customerInfo.getCustomer_Id(),
                            new SaveCollectionCallback(this));
                } else {
                    // 取消收藏请求
                    Request.cusCancelCollection(owner.getActivity(), owner.TAG,
                            owner.customerInfo.getCustomer_Id(), owner.parking.getParkingId(),
                            new CancelCollectionCallback(this));
                }
            }
        }
    }
}
