/*
 * Finishes phone binding once the user-info update succeeds. It assembles a CustomerInfo, saves it
 * through the owner's sessionManager, marks the application logged in and replaces the screen with
 * HomeFragment. It reaches BindPhoneFragment through the parent CustomerInfoCallback, which also
 * supplies the mobile number.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.CustomerInfoNew;
import com.lorrato.pshare.view.LoadingDialog;

class SaveUserInfoCallback extends ApiCallback {
	final CustomerInfoNew customerInfo;
	final StringBuffer region;
	LoadingDialog loadingDialog;
	final CustomerInfoCallback parent;
	SaveUserInfoCallback(final CustomerInfoCallback parent,
			CustomerInfoNew customerInfoNew, StringBuffer region) {
		this.parent = parent;
		this.customerInfo = customerInfoNew;
		this.region = region;
	}
	@Override
	public void onSuccess(Object t) {
		handleUserInfoSaved((CustomerInfo) t);
	}

	@Override
	public void onStart() {
		if (parent.owner.isEnable()) {
			loadingDialog = LoadingDialog.show(parent.owner.getActivity());
		}
	}

	public void handleUserInfoSaved(CustomerInfo result) {
		if (parent.owner.isEnable()) {
			loadingDialog.dismiss();

			// The profile mixes sources: sex, head image and nickname come from wechatUser, the
			// mobile number from the parent, the region from the shared buffer, and the rest from
			// the CustomerInfoNew response. Sex is stored as the raw wechatUser value, not the
			// 1-or-2 code sent to the server.
			CustomerInfo customerInfoObj = new CustomerInfo();
			customerInfoObj.setCustomer_sex(parent.owner.wechatUser.getSex());
			customerInfoObj.setCustomer_head(parent.owner.wechatUser.getHeadimgurl());
			customerInfoObj.setCustomer_nickname(parent.owner.wechatUser.getNickname());
			customerInfoObj.setCustomer_email(customerInfo.getCustomerEmail());
			customerInfoObj.setCustomer_Id(customerInfo.getCustomerId());
			customerInfoObj.setCustomer_job(customerInfo.getCustomerJob());
			customerInfoObj.setCustomer_mobile(parent.mobile);
			customerInfoObj.setIdentity(customerInfo.getIdentity());
			customerInfoObj.setCustomer_region(region.toString());
			customerInfoObj.setPay_password(customerInfo.getPayPassword());
			// The CustomerInfo returned by the server is only logged, not stored.
			Log.d(parent.owner.TAG, ""+result);
			// The customer is saved before the logged-in flag is set and before the switch to
			// HomeFragment, so the session data is in place first.
			parent.owner.sessionManager.saveCustomerInfo(customerInfoObj);
			MobileApplication.instance.setLoggedIn(true);
			parent.owner.replaceFragment(HomeFragment.class, "HomeMainFragment", null);
		}
	}

	@Override
	public void onFailure(String errorCode, String msg) {
		if (parent.owner.isEnable()) {
			loadingDialog.dismiss();
			parent.owner.showToast(msg);
		}
	}
}
