/*
 * Click handler for the logout button; it only opens the confirm/cancel dialog, so nothing is
 * cleared until confirm is pressed.
 */
package app.parking;

import android.view.View;

class SetUpLogoutListener implements View.OnClickListener {

    final SetUpFragment fragment;

    SetUpLogoutListener(SetUpFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.showLogoutDialog();
    }
}
