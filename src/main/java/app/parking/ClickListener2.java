/*
 * Forwards any click on its view to LoginFragment2.loginWithQq().
 */
package app.parking;

import android.view.View;

class ClickListener2 implements View.OnClickListener {
    final LoginFragment2 host;

    ClickListener2(LoginFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.loginWithQq();
    }
}
