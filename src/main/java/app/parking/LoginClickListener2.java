/*
 * Click handler on LoginFragment that opens LoginFragment2 under the tag "LoginFragment" with no
 * argument bundle.
 */
package app.parking;

import android.view.View;

class LoginClickListener2 implements View.OnClickListener {
    final LoginFragment fragment;

    LoginClickListener2(LoginFragment fragment){
        this.fragment=fragment;

    }

    @Override
    public void onClick(View v) {
        fragment.replaceFragment(LoginFragment2.class,"LoginFragment",null);
    }
}
