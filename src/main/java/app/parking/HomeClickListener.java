/*
 * Click handler that marks login as skipped in the local store and then replaces the held
 * LoginFragment with HomeFragment.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.MobileApplication;

class HomeClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    HomeClickListener(LoginFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        MobileApplication.localStore.setSkipLogin(true);
        fragment.replaceFragment(HomeFragment.class);
    }
}
