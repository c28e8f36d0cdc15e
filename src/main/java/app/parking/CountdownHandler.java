/*
 * Handler callback that shows each countdown message's payload in the fragment's countdown text,
 * finding that view itself when it is not cached yet.
 */
package app.parking;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.lorrato.pshare.R;

class CountdownHandler implements Handler.Callback {
    final OrderDetailFragment2 fragment;

    CountdownHandler(OrderDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (fragment.countdownText == null) {
            fragment.countdownText = (TextView) fragment.findViewById(R.id.tv_countdown_time4);
        }
        // Concatenating with "" prints a null payload as the text null.
        fragment.countdownText.setText(msg.obj + "");
        return false;
    }
}
