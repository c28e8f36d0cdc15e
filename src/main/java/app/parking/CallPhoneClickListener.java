/*
 * Dialog button handler for CarRentalFragment that starts a direct call to a fixed service number.
 * ACTION_CALL needs the CALL_PHONE permission; without it the SecurityException is logged and
 * nothing else happens.
 */
package app.parking;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

/**
 * 拨打电话
 * 
 * 
 */
class CallPhoneClickListener implements CommonDialog.OnButtonClickListener{
	final CarRentalFragment fragment;
	CallPhoneClickListener(CarRentalFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View arg0) {
		try {
			Intent intent =new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
			fragment.getActivity().startActivity(intent);
		} catch (SecurityException e) {
			Log.e(fragment.TAG, "SecurityException ="+e);
		} 
	}
}
