/*
 * Handles the result of a login request made by LoginFragment2. onStart shows a single loading
 * dialog, and both result paths dismiss it. On success, the returned mobile is stored as "user" in
 * the activity's private preferences and guest mode is turned off. A CustomerInfo is then built
 * from the returned fields and set on appConfig, and HomeFragment replaces the login screen. On
 * failure, the server's message is shown and any "customerInfo" entry is removed from the
 * application session.
 */
package app.parking;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.CustomerInfoNew;
import com.lorrato.pshare.view.LoadingDialog;

import mobi.brisatia.mobile.service.session.SessionService;

//登录
class LoginCallback2 extends ApiCallback {
    LoadingDialog dialog;
    final LoginFragment2 host;

    LoginCallback2(LoginFragment2 host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object result) {
        CustomerInfoNew customerInfoNew = (CustomerInfoNew) result;
        saveCustomerInfo(customerInfoNew);
    }

    @Override
    public void onStart() {
        if (host.isEnable()) {
            // The null check stops a repeated onStart on the same callback from opening a second
            // dialog that this field could no longer dismiss.
            if (dialog == null) {
                dialog = LoadingDialog.show(host.getActivity());
            }
        }
    }


    /**
     * When host.isEnable() is false, nothing runs, so neither the dialog nor the stored data is
     * touched.
     */
    public void saveCustomerInfo(CustomerInfoNew customerInfoNew) {
        if (host.isEnable()) {
            if (dialog != null) dialog.dismiss();
            if (customerInfoNew != null) {


                // Activity.getPreferences uses a file belonging to this activity, not the default
                // shared preferences, so "user" can only be read back through the same activity.
                SharedPreferences preferences = host.getActivity().getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("user", customerInfoNew.getCustomerMobile());
                // commit writes synchronously on the calling thread before the login continues.
                editor.commit();
                MobileApplication.instance.setGuest(false);

                // Most fields copy across under matching names; the one exception is
                // getCustomerCity, which is stored as customer_region.
                CustomerInfo customerInfo = new CustomerInfo();
                customerInfo.setPay_password(customerInfoNew.getPayPassword());
                customerInfo.setCustomer_Id(customerInfoNew.getCustomerId());
                customerInfo.setCustomer_email(customerInfoNew.getCustomerEmail());
                customerInfo.setCustomer_head(customerInfoNew.getCustomerHead());
                customerInfo.setCustomer_job(customerInfoNew.getCustomerJob());
                customerInfo.setCustomer_nickname(customerInfoNew.getCustomerNickname());
                customerInfo.setCustomer_sex(customerInfoNew.getCustomerSex());
                customerInfo.setIdentity(customerInfoNew.getIdentity());
                customerInfo.setCustomer_mobile(customerInfoNew.getCustomerMobile());
                customerInfo.setCustomer_region(customerInfoNew.getCustomerCity());

                host.appConfig.setCustomerInfo(customerInfo);
                host.replaceFragment(HomeFragment.class, "HomeMainFragment", null);

            } else {
                host.showToast("无数据");
            }
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (host.isEnable()) {
            if (dialog != null) dialog.dismiss();
            host.showToast(strMsg);
            SessionService session = MobileApplication.instance.getSession();
            // Removing the key after a failed login means later session reads find no customerInfo
            // left over from an earlier account.
            if (session != null && session.containsKey("customerInfo")) {
                session.remove("customerInfo");
            }
        }
    }
}
