/*
 * Maps a tapped service grid item to its SrvList through the fragment's adapter and passes its
 * srvId to handleServiceClick.
 */
package app.parking;

import android.view.View;
import android.widget.AdapterView;

import com.lorrato.pshare.model.SrvList;

@SuppressWarnings("rawtypes")
class ServiceItemClickListener implements AdapterView.OnItemClickListener {

	final CarStewardFragment fragment;
	
	ServiceItemClickListener(CarStewardFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		
		SrvList srv  =fragment.adapter.get(position);
		
		// Ids outside -1 and 1 to 8, e.g. 9, fall to the default branch and are ignored.
		int srvId = srv.getSrvId();

		// only known service ids are handled
		switch (srvId) {
			case -1:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				fragment.handleServiceClick(srvId);
				break;
			default:
				break;
		}
	}
}
