/*
 * Forwards any click on its view to LoginFragment2.loginWithWechat().
 */
package app.parking;

import android.view.View;

class ClickListener implements View.OnClickListener {
    final LoginFragment2 host;

    ClickListener(LoginFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.loginWithWechat();
    }
}
