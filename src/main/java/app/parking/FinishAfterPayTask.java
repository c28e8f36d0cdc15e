/*
 * Fires once after a successful payment. It cancels its own timer so the timer thread ends, then
 * hands the finish step to the UI thread, where fragment navigation has to run.
 */
package app.parking;

import java.util.Timer;
import java.util.TimerTask;

class FinishAfterPayTask extends TimerTask {
    final Timer timer;
    final PaymentResultListener listener;

    FinishAfterPayTask(PaymentResultListener listener, Timer timer) {
        this.listener = listener;
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.cancel();
        listener.fragment.getActivity().runOnUiThread(new FinishActivityRunnable(this));
    }

}
