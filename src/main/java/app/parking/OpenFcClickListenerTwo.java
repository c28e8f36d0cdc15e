/*
 * Dialog button listener that replaces the current screen with LoginFragment2 on click.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

@SuppressWarnings("rawtypes")
class OpenFcClickListenerTwo implements CommonDialog.OnButtonClickListener{
	
	/**
	 * Fragment whose replaceFragment does the switch.
	 */
	final CarStewardFragment fragment;
	
	OpenFcClickListenerTwo(CarStewardFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {

		fragment.replaceFragment(LoginFragment2.class);
	}
}
