/*
 * Click handler for the settings page's about-us row; it swaps SetUpFragment for AboutUsFragment
 * with no arguments.
 */
package app.parking;

import android.view.View;

class SetUpAboutListener implements View.OnClickListener {

    final SetUpFragment fragment;

    SetUpAboutListener(SetUpFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.replaceFragment(AboutUsFragment.class, "AboutUsFragment", null, 0);
    }
}
