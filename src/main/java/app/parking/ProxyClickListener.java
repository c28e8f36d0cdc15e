/*
 * Forwards a click to sinaLoginButton through performClick, so another view starts the same action
 * as that button.
 */
package app.parking;

import android.view.View;

class ProxyClickListener implements View.OnClickListener {
    final LoginFragment2 host;

    ProxyClickListener(LoginFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.sinaLoginButton.performClick();
    }
}
