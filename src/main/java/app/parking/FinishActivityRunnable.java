/*
 * Runs on the UI thread after a successful payment, setting the result to OK and popping the
 * recharge fragment off the back stack.
 */
package app.parking;

import android.app.Activity;

class FinishActivityRunnable implements Runnable {
    final FinishAfterPayTask task;

    FinishActivityRunnable(FinishAfterPayTask task) {
        this.task = task;
    }

    public void run() {
        task.listener.fragment.setResult(Activity.RESULT_OK, null);
        task.listener.fragment.popBackStack();
    }
}
