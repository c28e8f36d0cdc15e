/*
 * Click handler for the version-update row; it starts the version check through
 * SetUpFragment.checkVersion.
 */
package app.parking;

import android.view.View;

class SetUpUpdateListener implements View.OnClickListener {

    final SetUpFragment fragment;

    SetUpUpdateListener(SetUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.checkVersion();
    }
}
