/*
 * Turns a CustomerInfoNew reply into the app's logged-in state for a ResetPasswordFragment, then
 * opens HomeFragment. onStart shows one loading dialog, and both outcomes dismiss it. Nothing runs
 * after the reply unless the fragment reports isEnable(). On success the mobile number goes into
 * the activity's private preferences, the login state is set to not logged out, and a CustomerInfo
 * copy is saved through the fragment's customer manager; a null body or a failure shows a toast
 * instead.
 */
package app.parking;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.CustomerInfoNew;
import com.lorrato.pshare.view.LoadingDialog;

class ProfileLoadTask extends ApiCallback {
    final ResetPasswordFragment fragment;
    /**
     * Null if the fragment was disabled at start, hence the guarded dismiss calls.
     */
    LoadingDialog dialog;

    ProfileLoadTask(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // Checking dialog == null means a repeated onStart does not stack another dialog.
        if (fragment.isEnable() && dialog == null)
            dialog = LoadingDialog.show(fragment.getActivity());
    }

    @Override
    public void onSuccess(Object response) {
        onCustomerInfoLoaded((CustomerInfoNew) response);
    }

    public void onCustomerInfoLoaded(CustomerInfoNew cin) {
        if (fragment.isEnable()) {
            if (dialog != null) dialog.dismiss();
            if (cin != null) {
                SharedPreferences sp2 = fragment.getActivity().getPreferences(Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp2.edit();
                editor.putString("user", cin.getCustomerMobile());
                // commit writes synchronously, so the value is saved before the fragment is
                // replaced.
                editor.commit();
                MobileApplication.loginState.setLoggedOut(false);
                Log.d(fragment.TAG, "" + cin);
                // Field-by-field copy into the older model; the city goes into the region field.
                CustomerInfo customerInfo = new CustomerInfo();
                customerInfo.setPay_password(cin.getPayPassword());
                customerInfo.setCustomer_Id(cin.getCustomerId());
                customerInfo.setCustomer_email(cin.getCustomerEmail());
                customerInfo.setCustomer_head(cin.getCustomerHead());
                customerInfo.setCustomer_job(cin.getCustomerJob());
                customerInfo.setCustomer_nickname(cin.getCustomerNickname());
                customerInfo.setCustomer_sex(cin.getCustomerSex());
                customerInfo.setIdentity(cin.getIdentity());
                customerInfo.setCustomer_mobile(cin.getCustomerMobile());
                customerInfo.setCustomer_region(cin.getCustomerCity());
                fragment.customerManager.saveCustomerInfo(customerInfo);
                fragment.replaceFragment(HomeFragment.class, "HomeMainFragment", null);
            } else {
                // A null body shows a no-data toast and leaves the screen as it is.
                fragment.showToast("无数据");
            }
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        if (fragment.isEnable()) {
            if (dialog != null) dialog.dismiss();
            fragment.showToast(msg);
        }
    }
}
