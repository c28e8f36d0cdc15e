/*
 * Confirm-button handler for the logout dialog: it clears the stored session, makes the
 * MobclickAgent call only outside dev mode, logs out through the fragment's AppConfig, then
 * replaces the screen with LoginFragment under the tag "LoginAndRegister".
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.view.CommonDialog;
import com.umeng.analytics.MobclickAgent;

import app.tracking.SessionUtil;

class LogoutConfirmListener implements CommonDialog.OnButtonClickListener {

    final SetUpFragment fragment;

    LogoutConfirmListener(SetUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SessionUtil.clearSession(fragment.getActivity());
        if (!MobileApplication.instance.isDevMode()) {
            MobclickAgent.b();
        }
        fragment.appController.logout();
        fragment.replaceFragment(LoginFragment.class, "LoginAndRegister", null);
    }
}
