/*
 * Fires on the Timer's background thread and hands the order refresh to the UI thread through
 * ParkerRefreshRunnable.
 */
package app.parking;

import java.util.TimerTask;

class ParkerRefreshTask extends TimerTask {
	
	final DaiboOrderDetailFragment fragment;
	ParkerRefreshTask(DaiboOrderDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.getActivity().runOnUiThread(new ParkerRefreshRunnable(this));	
	}

}
