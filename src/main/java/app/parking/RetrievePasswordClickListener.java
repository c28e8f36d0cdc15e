/*
 * Opens RetrievePasswordFragment from the login fragment, with "RetrievePassWordFragment" as the
 * name argument and no bundle.
 */
package app.parking;

import android.view.View;

class RetrievePasswordClickListener implements View.OnClickListener {
    final LoginFragment2 host;

    RetrievePasswordClickListener(LoginFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.replaceFragment(RetrievePasswordFragment.class, "RetrievePassWordFragment", null);
    }
}
