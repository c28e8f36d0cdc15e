/*
 * Handles the customer-info request made from the temporary parking screen. On success it copies
 * the customer id, mobile and pay-password flag into the fragment's customer record, saves that
 * record in the session and opens the payment fragment with the car passed as "temporaryCar". On
 * failure it shows the binding dialog again along with the server's message.
 */
package app.parking2;

import android.os.Bundle;
import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CustomerInfoNew;
import com.lorrato.pshare.model.TemporaryCarInfo;
import com.lorrato.pshare.view.LoadingDialog;

class CustomerInfoCallback extends ApiCallback {

    final TempParkFragment owner;
    final TemporaryCarInfo carInfo;
    LoadingDialog loadingDialog;

    CustomerInfoCallback(TempParkFragment owner, TemporaryCarInfo carInfo) {
        this.owner = owner;
        this.carInfo = carInfo;
    }

    @Override
    public void onStart() {
        if (owner.isEnable()) {
            loadingDialog = LoadingDialog.show(owner.getContext());
        }
    }

    public void onCustomerInfoLoaded(CustomerInfoNew customerInfoNew) {
        if (owner.isEnable()) {
            loadingDialog.dismiss();
            owner.bindingDialog.dismiss();
            owner.customerInfo.setCustomer_Id(customerInfoNew.getCustomerId());
            owner.customerInfo.setCustomer_mobile(customerInfoNew.getCustomerMobile());

            Log.e(owner.TAG, "getPayPassword==" + customerInfoNew.getPayPassword());
            owner.customerInfo.setPay_password(customerInfoNew.getPayPassword());

            // TemporaryPayFragment.onCreate reads the customer back from this session key, and its
            // initViews creates no order without it.
            owner.getSession().saveSerializable("customerInfo", owner.customerInfo);

            Bundle bundle = new Bundle();
            bundle.putParcelable("temporaryCar", carInfo);
            owner.replaceFragment(TemporaryPayFragment.class, bundle);
        }
    }

    @Override
    public void onSuccess(Object data) {
        onCustomerInfoLoaded((CustomerInfoNew) data);
    }

    @Override
    public void onFailure(String errorCode, String msg) {
        if (owner.isEnable()) {
            loadingDialog.dismiss();
            owner.bindingDialog.show();
            owner.showToast(msg);
        }
    }
}
