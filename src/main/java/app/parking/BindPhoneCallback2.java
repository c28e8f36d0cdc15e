/*
 * Receives the reply to ParkingListFragment.registerAccount and shows a loading dialog while the
 * request runs. On success it copies the returned customer id, mobile and pay password into the
 * fragment's customerInfo, saves that object in the session and closes the binding dialog. On
 * failure it reopens the binding dialog and toasts the server message.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CustomerInfoNew;
import com.lorrato.pshare.view.LoadingDialog;

class BindPhoneCallback2 extends ApiCallback {

    final ParkingListFragment owner;
    LoadingDialog loadingDialog;

    BindPhoneCallback2(ParkingListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        handleBindResult((CustomerInfoNew) result);
    }

    @Override
    public void onStart() {
        if (owner.isEnable()) {
            loadingDialog = LoadingDialog.show(owner.getContext());
        }
    }

    
    /**
     * Nothing here runs when owner.isEnable() returns false.
     */
    public void handleBindResult(CustomerInfoNew customerInfo) {
        if (owner.isEnable()) {
            loadingDialog.dismiss();
            owner.bindingDialog.dismiss();
            owner.customerInfo.setCustomer_Id(customerInfo.getCustomerId());
            // Once customerMobile is non-empty, the next selectParking call skips the binding
            // dialog and goes straight to requestCarList.
            owner.customerMobile = customerInfo.getCustomerMobile();
            owner.customerInfo.setCustomer_mobile(customerInfo.getCustomerMobile());
            // 不输出支付密码本身
            Log.e(owner.TAG, "getPayPassword==" + (customerInfo.getPayPassword() == null ? "null" : "******"));
            owner.customerInfo.setPay_password(customerInfo.getPayPassword());

            // "customerInfo" is the same session key ParkingListFragment.onCreate reads, so a
            // later instance of the fragment starts with the bound data.
            owner.getSession().saveSerializable("customerInfo", owner.customerInfo);
            owner.showToast(R.string.binding_success);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        if (owner.isEnable()) {
            loadingDialog.dismiss();
            owner.bindingDialog.show();
            owner.showToast(msg);
        }
    }
}
