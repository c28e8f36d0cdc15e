/*
 * Dials the number shown in the detail fragment when the call dialog's confirm button is pressed.
 */
package app.parking;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class CallButtonClickListener implements CommonDialog.OnButtonClickListener {
	
	final DaiboOrderDetailFragment fragment;
	CallButtonClickListener(DaiboOrderDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			//用intent启动拨打电话  
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+fragment.phoneNumberText.getText().toString()));  
			fragment.getActivity().startActivity(intent);
		}catch(SecurityException e){
			// ACTION_CALL needs the CALL_PHONE permission; without it startActivity throws
			// SecurityException, which is only logged, so nothing visible happens.
			Log.e(fragment.TAG,  "SecurityException =" + e);
		}
	}

}
