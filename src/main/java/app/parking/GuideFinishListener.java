/*
 * Ends the guide: pops it, stores the current app version under newVersion, and moves to the main
 * screen unless the guide was opened from settings.
 */
package app.parking;

import android.view.View;

import mobi.brisatia.mobile.utils.DeviceInfo;

/**
 * 引导页完成按钮监听器
 * 跳转到主页
 */
class GuideFinishListener implements View.OnClickListener {
    final GuideFragment fragment;

    GuideFinishListener(GuideFragment guideFragment) {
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
