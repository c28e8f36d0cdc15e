/*
 * Completes a third-party login in LoginFragment2 for the WechatUserInfo captured at construction.
 * On success, the returned mobile is committed as "user" through the host's preferencesEditor. A
 * CustomerInfo is then built from the third-party profile plus the account fields the server
 * returned, stored on appConfig, guest mode is turned off, and HomeFragment replaces the login
 * screen. A null result shows a toast instead. On failure, the message is shown, and an errorNo of
 * "1" opens BindPhoneFragment with the same user info.
 */
package app.parking;

import android.os.Bundle;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.CustomerInfoNew;
import com.lorrato.pshare.view.LoadingDialog;

import mobi.brisatia.mobile.sdk.utils.WechatUserInfo;

class WechatBindCallback extends ApiCallback {
    LoadingDialog dialog;
    final LoginFragment2 host;
    final WechatUserInfo wechatInfo;

    WechatBindCallback(LoginFragment2 host, WechatUserInfo wechatInfo) {
        this.host = host;
        this.wechatInfo = wechatInfo;
    }

    @Override
    public void onSuccess(Object result) {
        CustomerInfoNew customerInfoNew = (CustomerInfoNew) result;
        saveBoundCustomer(customerInfoNew);
    }

    @Override
    public void onStart() {
        if (host.isEnable()) {
            dialog = LoadingDialog.show(host.getContext());
        }
    }

    public void saveBoundCustomer(CustomerInfoNew customerInfoNew) {
        if (host.isEnable()) {
            // The dialog field is set only by onStart while the host is enabled, so this dismiss
            // requires onStart to have run under that condition.
            dialog.dismiss();
            if (customerInfoNew != null) {

                host.preferencesEditor.putString("user", customerInfoNew.getCustomerMobile());
                host.preferencesEditor.commit();
                CustomerInfo customerInfo = new CustomerInfo();
                // Quick id, type, sex, avatar and nickname come from the third-party profile, not
                // from the server, so those values are stored even when the server holds others.
                customerInfo.setQuickId(wechatInfo.getOpenid());
                customerInfo.setQuickType(wechatInfo.getPlatformType());
                customerInfo.setCustomer_sex(wechatInfo.getSex());
                customerInfo.setCustomer_head(wechatInfo.getHeadimgurl());
                customerInfo.setCustomer_nickname(wechatInfo.getNickname());
                customerInfo.setCustomer_email(customerInfoNew.getCustomerEmail());
                customerInfo.setCustomer_mobile(customerInfoNew.getCustomerMobile());
                customerInfo.setCustomer_Id(customerInfoNew.getCustomerId());
                customerInfo.setCustomer_job(customerInfoNew.getCustomerJob());
                customerInfo.setIdentity(customerInfoNew.getIdentity());
                customerInfo.setCustomer_region(customerInfoNew.getCustomerCity());
                customerInfo.setPay_password(customerInfoNew.getPayPassword());
                host.appConfig.setCustomerInfo(customerInfo);
                MobileApplication.instance.setGuest(false);
                host.replaceFragment(HomeFragment.class, "HomeMainFragment", null);
            } else {
                host.showToast("无数据");
            }
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (host.isEnable()) {
            dialog.dismiss();
            host.showToast(strMsg);
            // errorNo is compared as a string; any other code shows only the toast.
            if (errorNo.equals("1")) {
                Bundle param = new Bundle();
                param.putParcelable("info", wechatInfo);
                host.replaceFragment(BindPhoneFragment.class, param);
            }
        }
    }
}
