/*
 * Handles the reply to the fragment's registerByOther request, and each step runs only while the
 * fragment is enabled. onStart shows a loading dialog. On success it closes both dialogs and
 * copies the returned id, mobile and pay password into the fragment's customerInfo. On failure it
 * reopens the binding-phone dialog and shows the message.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.model.CustomerInfoNew;
import com.lorrato.pshare.view.LoadingDialog;

import com.lorrato.pshare.api.task.ApiCallback;

class CustomerInfoCallback2 extends ApiCallback {
    LoadingDialog loadingDialog;
    final ParkingInfoFragment fragment;

    CustomerInfoCallback2(ParkingInfoFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(Object object) {
        handleCustomerInfo((CustomerInfoNew) object);
    }

    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            loadingDialog = LoadingDialog.show(fragment.getContext());
        }
    }

    public void handleCustomerInfo(CustomerInfoNew returnObj) {
        if (fragment.isEnable()) {
            // Both dismissals rely on onStart having created the loading dialog and on
            // checkLoginAndBinding having created bindingPhoneDialog.
            loadingDialog.dismiss();
            fragment.bindingPhoneDialog.dismiss();
            fragment.customerInfo.setCustomer_Id(returnObj.getCustomerId());
            fragment.customerInfo.setCustomer_mobile(returnObj.getCustomerMobile());
            Log.e(fragment.TAG, "getPayPassword==***");
            fragment.customerInfo.setPay_password(returnObj.getPayPassword());

            // Saving the updated object lets a new ParkingInfoFragment read the bound mobile from
            // the session in its onCreate.
            fragment.getSession().saveSerializable("customerInfo", fragment.customerInfo);
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {

        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            fragment.bindingPhoneDialog.show();
            fragment.showToast(strMsg);
        }
    }
}
