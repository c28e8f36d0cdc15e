/*
 * Logs the tapped credential's VouchInfo at error level, then hands it to the adapter's listener;
 * with no listener set, the tap neither logs nor forwards.
 */
package app.adapter;

import android.util.Log;
import android.view.View;

import com.lorrato.pshare.model.VouchInfo;

class ParkingCredentialClickListener implements View.OnClickListener {
	final ParkingCredentialsAdapter outerAdapter;
	final VouchInfo info;

	ParkingCredentialClickListener(ParkingCredentialsAdapter a, VouchInfo i) {
		this.outerAdapter = a;
		this.info = i;
	}
	
	@Override
	public void onClick(View v) {
		if (outerAdapter.listener != null) {
            Log.e("Adapter==",info.toString());
			outerAdapter.listener.onItemClick(info);
		}
	}
}
