/*
 * Handles the customer-info response during phone binding. It shows a loading dialog on start,
 * then builds the profile update from the owner's wechatUser and the returned CustomerInfoNew and
 * sends it with Request.setUserInfo. SaveUserInfoCallback receives this callback, the customer
 * data and the region buffer so it can finish saving the session.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CustomerInfoNew;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.LoadingDialog;

	class CustomerInfoCallback extends ApiCallback {

		/**
		 * Kept for SaveUserInfoCallback, which stores it as the customer's mobile number.
		 */
		final String mobile;
		LoadingDialog loadingDialog;
		final BindPhoneFragment owner;
		CustomerInfoCallback(final BindPhoneFragment owner,final String mobile) {
			this.owner=owner;
			this.mobile=mobile;
		}
		public void onSuccess(Object t) {
			handleCustomerInfo((CustomerInfoNew) t);
		}

		
		@Override
		public void onStart() {
			if (owner.isEnable()) {
				loadingDialog = LoadingDialog.show(owner.getActivity());

			}
		}

		public void handleCustomerInfo(CustomerInfoNew customerInfoNew) {
			if (owner.isEnable()) {
				// loadingDialog is created only in onStart when the owner is enabled, and this
				// dismissal depends on that having happened.
				loadingDialog.dismiss();
				if (customerInfoNew != null) {
					Log.e(owner.TAG,
							"customerInfoNew = " + customerInfoNew.toString());
					StringBuffer region = new StringBuffer();
					// Region is "province,city" with a comma; the same buffer is later stored in
					// the session by SaveUserInfoCallback.
					region.append(owner.wechatUser.getProvince()).append(",").append(
							owner.wechatUser.getCity());
					String sex = "";
					String userSex = "";
					userSex = owner.wechatUser.getSex();
					// Only a sex value of "1" maps to 1; any other value, such as "2" or "0", is
					// sent as 2.
					if (userSex.equals("1"))
						sex = "1";
					else
						sex = "2";
					Request.setUserInfo(owner.getActivity(), owner.TAG,customerInfoNew.getCustomerId(),
							owner.wechatUser.getNickname(),Integer.parseInt(sex),
							customerInfoNew.getCustomerJob(),
							region.toString(),
							customerInfoNew.getCustomerMobile(),
							customerInfoNew.getCustomerEmail(),
							owner.wechatUser.getHeadimgurl(),
							new SaveUserInfoCallback(this,customerInfoNew,region));
					
				} else {					
					owner.showToast("无数据");
				}
			}

		}

		@Override
		public void onFailure(String errorCode, String msg) {
			if (owner.isEnable()) {
				loadingDialog.dismiss();
				owner.showToast(msg);
			}
		}

	
	}
