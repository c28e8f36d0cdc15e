/*
 * Submit handler of the phone-binding dialog. With customerInfo present it calls registerAccount
 * with the stored quick id and quick type, the entered mobile, the stored customer password in the
 * smsPassword slot and the entered payPwd as newPassword. Without customerInfo nothing is sent.
 */
package app.parking;

import com.lorrato.pshare.view.BindingPhoneDialog;

class PaymentListener implements BindingPhoneDialog.Payment {

    final ParkingListFragment owner;

    PaymentListener(ParkingListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(String mobile, String payPwd) {
        // 通过第三方账号进行绑定手机号
        if (owner.customerInfo != null) {
            owner.registerAccount(owner.customerInfo.getQuickId(),
                    owner.customerInfo.getQuickType(),
                    mobile,
                    owner.customerInfo
                            .getCustomer_password(), payPwd);
        }
    }
}
