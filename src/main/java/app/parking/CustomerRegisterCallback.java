/*
 * Completes phone binding for the wash booking. It receives the result of
 * CarWashFragment.registerByOther and copies the new id, mobile and payment password into the
 * session customer. It then continues to payment with the car type and date captured at
 * construction. Each UI step is guarded by isEnable on the fragment, and on failure the phone
 * dialog is shown again with the server message.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CustomerInfoNew;
import com.lorrato.pshare.view.LoadingDialog;

class CustomerRegisterCallback extends ApiCallback {
    final CarWashFragment owner;
    final String carType;
    final String reserveDate;
    LoadingDialog loadingDialog;

    CustomerRegisterCallback(CarWashFragment owner, String carType, String reserveDate) {
        this.owner = owner;
        this.carType = carType;
        this.reserveDate = reserveDate;
    }

    @Override
    public void onStart() {
        if (owner.isEnable()) {
            loadingDialog = LoadingDialog.show(owner.getContext());
        }
    }

    @Override
    public void onSuccess(Object response) {
        onCustomerRegistered((CustomerInfoNew) response);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (owner.isEnable()) {
            loadingDialog.dismiss();
            owner.phoneDialog.show();
            owner.showToast(strMsg);
        }

    }

    public void onCustomerRegistered(CustomerInfoNew nCustomer) {
        if (owner.isEnable()) {
            loadingDialog.dismiss();
            owner.phoneDialog.dismiss();
            owner.customer.setCustomer_Id(nCustomer.getCustomerId());

            owner.customer.setCustomer_mobile(nCustomer.getCustomerMobile());
            Log.e(owner.TAG, "mobile==" + owner.customer.getCustomer_mobile());
            owner.customer.setPay_password(nCustomer.getPayPassword());
            // Saving back under "customerInfo" lets screens that read the session, such as
            // OrderRecordFragment2 in onCreate, see the new id.
            owner.getSession().saveSerializable("customerInfo", owner.customer);
            owner.goToPayment(carType, reserveDate);
        }
    }
}
