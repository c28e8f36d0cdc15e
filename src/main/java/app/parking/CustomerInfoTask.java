/*
 * Handles the reply to a customer-info request made for a payment flow. onStart shows a loading
 * dialog while the fragment is enabled. A successful reply copies the customer id and mobile onto
 * the fragment's customer, saves it to the session and opens the screen chosen by payType. A
 * failure reopens the binding dialog and shows the failure message.
 */
package app.parking;

import com.lorrato.pshare.model.CustomerInfoNew;
import com.lorrato.pshare.view.LoadingDialog;

import app.refuel.OilCardPayFragment;

@SuppressWarnings("rawtypes")
class CustomerInfoTask extends com.lorrato.pshare.api.task.ApiCallback {

	LoadingDialog loadingDialog ;
	final CarStewardFragment fragment;
	/**
	 * A value of 1 opens QuickPaymentFragment and 2 opens OilCardPayFragment; any other value only
	 * saves the customer.
	 */
	final int payType;
	
	CustomerInfoTask(CarStewardFragment fragment, int payType) {
		this.fragment = fragment;
		this.payType = payType;
	}
	
	@Override
	public void onSuccess(Object data) {

		CustomerInfoNew cin =  (CustomerInfoNew) data;
		handleCustomerInfo(cin);
	}
	
	@Override
	public void onStart() {
		
		if(fragment.isEnable()){
			loadingDialog = LoadingDialog.show(fragment.getContext());
		}
	}
	
	public void handleCustomerInfo(CustomerInfoNew cin) {
		
		if(fragment.isEnable()){
			loadingDialog.dismiss();
			fragment.bindingDialog.dismiss();
			
			fragment.customer.setCustomer_Id(cin.getCustomerId());
			fragment.customer.setCustomer_mobile(cin.getCustomerMobile());
			
			fragment.getSession().saveSerializable("customerInfo", fragment.customer);
			
			if (payType == 1) {
				fragment.replaceFragment(QuickPaymentFragment.class);
			} else if (payType == 2) {
				// 加油
				fragment.replaceFragment(OilCardPayFragment.class,"OilCardPayInfoFragment", null);
			}
		}
	}
	
	@Override
	public void onFailure(String errorCode, String msg) {
		
		if(fragment.isEnable()){
			loadingDialog.dismiss();
			fragment.bindingDialog.show();
			fragment.showToast(msg);
		}
	}
}
