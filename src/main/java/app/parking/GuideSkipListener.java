/*
 * Skips the rest of the guide with the same steps as the finish button: pop it, record the app
 * version under newVersion, then go to the main screen unless it was opened from settings.
 */
package app.parking;

import android.view.View;

import mobi.brisatia.mobile.utils.DeviceInfo;

/**
 * 引导页跳过按钮监听器
 * 跳转到主页
 */
class GuideSkipListener implements View.OnClickListener {
    final GuideFragment fragment;

    GuideSkipListener(GuideFragment guideFragment) {
        this.fragment = guideFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStack();
        fragment.preferences.saveString("newVersion", DeviceInfo.getAppVersion(fragment.getActivity()));
        if(!fragment.fromSettings) {
            fragment.goToMain();
        }
    }
}
