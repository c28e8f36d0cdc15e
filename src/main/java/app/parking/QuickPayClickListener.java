/*
 * Passes the identify number and card number entered in the binding dialog to registByOther,
 * together with the fragment's stored customer details and payType.
 */
package app.parking;

import com.lorrato.pshare.view.BindingPhoneDialog;

class QuickPayClickListener implements BindingPhoneDialog.Payment{

	final CarStewardFragment fragment;
	final int payType;
	
	QuickPayClickListener(CarStewardFragment fragment, int payType) {
		this.fragment = fragment;
		this.payType = payType;
	}
	
	@Override
	public void onClick(String identifyNum, String cardNo) {

		// Without a stored customer, the click does nothing.
		if (fragment.customer != null) {
			
			fragment.registByOther(fragment.customer.getQuickId(), fragment.customer.getQuickType(), identifyNum, fragment.customer.getCustomer_password(), cardNo, payType);
		}
	}
}
