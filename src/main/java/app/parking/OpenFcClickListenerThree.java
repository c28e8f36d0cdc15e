/*
 * Dialog button listener whose click swaps the current screen for LoginFragment2 through the
 * fragment.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

@SuppressWarnings("rawtypes")
class OpenFcClickListenerThree implements CommonDialog.OnButtonClickListener{
	
	/**
	 * Fragment used to perform the replacement on click.
	 */
	final CarStewardFragment fragment;
	
	OpenFcClickListenerThree(CarStewardFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		fragment.replaceFragment(LoginFragment2.class);
	}
}
