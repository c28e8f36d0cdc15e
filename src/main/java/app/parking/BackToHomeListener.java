/*
 * Click handler for the success screen's home button; it replaces PaySuccessFragment with
 * HomeFragment.
 */
package app.parking;

import android.view.View;

class BackToHomeListener implements View.OnClickListener {
    final PaySuccessFragment fragment;

    BackToHomeListener(PaySuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.replaceFragment(HomeFragment.class);
    }
}
