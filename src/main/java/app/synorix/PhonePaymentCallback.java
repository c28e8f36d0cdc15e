/*
 * Submit handler for the BindingPhoneDialog opened by ParkingItemListener. It calls
 * registerVehicle with the customer's quick id, quick type and password, the entered nickname and
 * mobile, and the tapped ParkingInfo; without customerInfo, it does nothing.
 */
package app.synorix;

import com.lorrato.pshare.model.ParkingInfo;
import com.lorrato.pshare.view.BindingPhoneDialog;

class PhonePaymentCallback implements BindingPhoneDialog.Payment {

    final ParkingItemListener owner;
    final ParkingInfo         info;

    PhonePaymentCallback(ParkingItemListener i, ParkingInfo parkingInfo) {
        owner = i;
        info = parkingInfo;
    }

    @Override
    public void onClick(String nickNameStr, String masterMobileStr) {
        if (owner.owner.fragment.customerInfo != null) {
            owner.owner.fragment.registerVehicle(owner.owner.fragment.customerInfo.getQuickId(),
                                  owner.owner.fragment.customerInfo.getQuickType(), nickNameStr, owner.owner.fragment.customerInfo.getCustomer_password(),
                                  masterMobileStr, info);
        }
    }

}
