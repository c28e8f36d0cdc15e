/*
 * Click handler on ParkingInfoFragment that requests the user's car list, using the fragment's
 * mode as the page. It sends the request only when checkLoginAndBinding returns false and
 * customerInfo is set, and the reply goes to CarListCallback4.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.model.Request;

class CarListClickListener implements View.OnClickListener {

    final ParkingInfoFragment owner;

    CarListClickListener(ParkingInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.checkLoginAndBinding()) {
            if (owner.customerInfo != null) {
                Request.getCarList(owner.getActivity(), owner.TAG,
                        owner.customerInfo.getCustomer_Id(), owner.mode,
                        new CarListCallback4(this));
            }
        }
    }

}
