/*
 * Runs on the UI thread each countdown tick to refresh the fragment's elapsed-time views.
 */
package app.parking;

import android.util.Log;

class CountdownRunnable implements Runnable {
	
	final CountdownTask task;
	CountdownRunnable(CountdownTask task){
		this.task = task;
	}

	@Override
	public void run() {
		Log.e(task.fragment.TAG, "startTimer2 timerTask2");
		task.fragment.updateCountdownView();
	}

}
