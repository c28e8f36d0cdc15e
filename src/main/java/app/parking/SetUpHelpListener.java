/*
 * Click handler for the settings page's help row; it starts MaskActivity through
 * SetUpFragment.openMaskActivity.
 */
package app.parking;

import android.view.View;

class SetUpHelpListener implements View.OnClickListener {

    final SetUpFragment fragment;

    SetUpHelpListener(SetUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openMaskActivity();
    }
}
