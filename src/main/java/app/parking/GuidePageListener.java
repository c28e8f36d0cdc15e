/*
 * Shows the start button only on the page at index 4, the fifth page of the guide, and only when
 * the guide was not opened from settings; every other page, or any page during a settings visit,
 * hides it.
 */
package app.parking;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorrato.pshare.R;

/**
 * 引导页滑动监听器
 */
class GuidePageListener implements ViewPager.OnPageChangeListener {
    final GuideFragment fragment;

    GuidePageListener(GuideFragment guideFragment) {
        this.fragment = guideFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 4&&!fragment.fromSettings) {
            fragment.findViewById(R.id.ll_setting_userGuide_start).setVisibility(View.VISIBLE);
        } else {
            fragment.findViewById(R.id.ll_setting_userGuide_start).setVisibility(View.GONE);
        }
    }


}
