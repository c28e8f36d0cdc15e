/*
 * Runs on the UI thread each refresh tick and asks the fragment to re-query its orders.
 */
package app.parking;

import android.util.Log;

class ParkerRefreshRunnable implements Runnable {
	
	final ParkerRefreshTask task;
	ParkerRefreshRunnable(ParkerRefreshTask task){
		this.task = task;
	}

	@Override
	public void run() {
		Log.e(task.fragment.TAG, "startTimer timerTask");
		task.fragment.refreshParker();
	}

}
