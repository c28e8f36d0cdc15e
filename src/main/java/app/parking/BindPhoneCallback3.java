/*
 * Handles the reply to the phone-binding request sent by QuickPaymentFragment.registerByOther.
 * onStart shows a loading dialog. On success the fragment's cached customer info takes the
 * returned id, mobile and pay password, is saved to the session, and the screen moves to
 * OrderDetailFragment2. On failure the binding dialog comes back with the error message. Each step
 * runs only while fragment.isEnable() is true.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CustomerInfoNew;
import com.lorrato.pshare.view.LoadingDialog;

class BindPhoneCallback3 extends ApiCallback<CustomerInfoNew> {
    final QuickPaymentFragment fragment;
    LoadingDialog loadingDialog;

    BindPhoneCallback3(QuickPaymentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 成功
     *
     * @param result 成功返回数据
     */
    @Override
    public void onSuccess(CustomerInfoNew result) {
        onCustomerRegistered(result);
    }

    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            loadingDialog = LoadingDialog.show(fragment.getContext());
        }
    }

    @SuppressWarnings("unchecked")
    public void onCustomerRegistered(CustomerInfoNew result) {
        if (fragment.isEnable()) {
            // loadingDialog is only assigned in onStart, so this assumes onStart ran while the
            // fragment was enabled.
            loadingDialog.dismiss();
            fragment.bindingPhoneDialog.dismiss();
            fragment.customerInfo.setCustomer_Id(result.getCustomerId());
            fragment.customerInfo.setCustomer_mobile(result.getCustomerMobile());
            fragment.customerInfo.setPay_password(result.getPayPassword());

            // The "customerInfo" key is the one QuickPaymentFragment and ParkingRecordFragment
            // read in onCreate, so later screens see the new id and mobile.
            fragment.getSession().saveSerializable("customerInfo",fragment.customerInfo);
            fragment.replaceFragment(OrderDetailFragment2.class, "Order1Fragment1", null);

    }}

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            // The dialog is shown again so the user can correct the number or code and retry.
            fragment.bindingPhoneDialog.show();
            fragment.showToast(strMsg);
        }
    }
}
