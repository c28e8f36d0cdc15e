/*
 * Records the clicked view in LoginFragment2.actionButton when it is a Button, so
 * ActivityResultForwarder can later pass non-Tencent results to it.
 */
package app.parking;

import android.view.View;
import android.widget.Button;

class ButtonCaptureListener implements View.OnClickListener {
    final LoginFragment2 host;

    ButtonCaptureListener(LoginFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof Button) {
            host.actionButton = (Button) v;
        }
    }
}
