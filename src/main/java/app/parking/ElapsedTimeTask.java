/*
 * Timer task that adds one second to the detail fragment's elapsed time on each run and splits
 * that time into hours, minutes and seconds. It then sends the HH:MM:SS text to the fragment's
 * countdownHandler as message code 1.
 */
package app.parking;

import android.os.Message;
import android.util.Log;

import java.util.TimerTask;

class ElapsedTimeTask extends TimerTask {
    final OrderDetailFragment2 owner;
    final long hourMillis;
    final long minuteMillis;
    final long secondMillis;

    ElapsedTimeTask(final OrderDetailFragment2 owner) {

        this.owner = owner;
        hourMillis = 60 * 1000 * 60;
        minuteMillis = 60 * 1000;
        secondMillis = 1000;
    }

    @Override
    public void run() {
        // The shown time grows by exactly 1000 ms per run, whatever period the task is scheduled
        // with.
        owner.countdownMillis = owner.countdownMillis + 1000;
        owner.hours = owner.countdownMillis / hourMillis;
        owner.minutes = (owner.countdownMillis % hourMillis) / (minuteMillis);
        // Example: 3723000 ms gives 1 hour, 2 minutes and 3 seconds, which is formatted as
        // 01:02:03.
        owner.seconds = ((owner.countdownMillis % hourMillis) % minuteMillis) / secondMillis;
        Log.e("sec", owner.seconds + "");
        Log.e("diff", owner.countdownMillis + "");
        String elapsed = String.format("%02d:%02d:%02d",
                owner.hours, owner.minutes, owner.seconds);
        // The text goes through the handler because run executes on the Timer thread, not on the
        // thread that owns the views.
        Message message = owner.countdownHandler.obtainMessage(
                1, elapsed);
        owner.countdownHandler.sendMessage(message);
        Log.e("str2", elapsed);
        Log.e("str", elapsed);
    }
}
