/*
 * Opens RegisterFragment from the login fragment, with "RegisterFragment" as the name argument and
 * the localized "registered" string passed as "title".
 */
package app.parking;

import android.os.Bundle;
import android.view.View;

import com.lorrato.pshare.R;

class RegisterClickListener2 implements View.OnClickListener {
    final LoginFragment2 host;

    RegisterClickListener2(LoginFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Bundle param = new Bundle();
        param.putString("title", host.getString(R.string.registered));
        host.replaceFragment(RegisterFragment.class, "RegisterFragment", param);
    }
}
