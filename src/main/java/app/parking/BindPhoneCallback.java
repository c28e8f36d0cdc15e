/*
 * Handles the API call that binds a phone number to the current customer from the map fragment.
 * onStart shows a loading dialog, and both result paths dismiss it. On success, the returned id,
 * mobile and pay password are copied into the fragment's fields and its cached customerInfo, which
 * is then saved to the session. On failure, the binding dialog is shown again with the server's
 * message.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CustomerInfoNew;
import com.lorrato.pshare.view.LoadingDialog;

class BindPhoneCallback extends ApiCallback {
    LoadingDialog dialog;
    final ParkingMapFragment host;

    BindPhoneCallback(ParkingMapFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object result) {
        CustomerInfoNew info = (CustomerInfoNew) result;
        onBindingSuccess(info);
    }

    @Override
    public void onStart() {
        if (host.isEnable()) {
            dialog = LoadingDialog.show(host.getContext());
        }
    }

    /**
     * Nothing runs when host.isEnable() is false, including the loading-dialog dismiss.
     */
    public void onBindingSuccess(CustomerInfoNew info) {
        if (host.isEnable()) {
            dialog.dismiss();
            // The binding dialog is closed only here, and onFailure shows it again, so a failed
            // attempt leaves it open for another try.
            host.bindingPhoneDialog.dismiss();
            host.customerInfo.setCustomer_Id(info.getCustomerId());
            host.customerId = info.getCustomerId();
            host.customerMobile = info.getCustomerMobile();
            host.customerInfo.setCustomer_mobile(info.getCustomerMobile());
            host.customerInfo.setPay_password(info.getPayPassword());
            // Saving after all the setters means a later read of "customerInfo" from the session
            // returns the new id and mobile.
            host.getSession().saveSerializable("customerInfo", host.customerInfo);
            host.showToast(R.string.binding_success);
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (host.isEnable()) {
            dialog.dismiss();
            host.bindingPhoneDialog.show();
            host.showToast(strMsg);
        }
    }
}
