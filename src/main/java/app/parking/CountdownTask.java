/*
 * Fires on the Timer's background thread each tick and posts a CountdownRunnable to the UI thread.
 */
package app.parking;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	
	final DaiboOrderDetailFragment fragment;
	CountdownTask(DaiboOrderDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.getActivity().runOnUiThread(new CountdownRunnable(this));
	}

}
