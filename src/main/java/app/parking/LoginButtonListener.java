/*
 * Forwards a click on the login button to LoginFragment2.validateAndLogin and ignores its boolean
 * result.
 */
package app.parking;

import android.view.View;

class LoginButtonListener implements View.OnClickListener {
    final LoginFragment2 fragment;

    LoginButtonListener(LoginFragment2 fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.validateAndLogin();
    }
}
