/*
 * Moves the car steward banner on by one image per message, using the fragment's notices,
 * currentIndex and image_drawable, and then refreshes the dots. Each message ends with
 * CarStewardFragment.scheduleSwitch, which posts the next step after 3000 ms.
 */
package app.parking;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.animation.AnimationUtils;

import com.lorrato.pshare.R;

/**
 * 首页轮播处理
 *
 */
class BannerSwitchHandler extends Handler {
	final CarStewardFragment fragment;
	BannerSwitchHandler(CarStewardFragment carStewardFragment) {
		this.fragment = carStewardFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		Log.e("CarStewardFragment", "handleMessage");
		// When the fragment is not enabled, the image is left as it is, but scheduleSwitch below
		// still posts the next step. onDestroy removes the pending ones.
		if(!fragment.isEnable()){
			Log.e("CarStewardFragment", "handleMessage return");	
		}else{
			// The index stops at size-2 and then wraps. With 4 notices it runs 0, 1, 2, 0, which
			// matches the size-1 dots built by updateIndicators.
			if (fragment.currentIndex < fragment.notices.size()-2) {
				fragment.bannerSwitcher.setInAnimation(AnimationUtils.loadAnimation(
						fragment.getActivity(), R.anim.switcher_right_in));
				fragment.bannerSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
						fragment.getActivity(), R.anim.switcher_left_out));
				fragment.currentIndex++;
				fragment.bannerSwitcher.setImageDrawable(fragment.image_drawable.get(fragment.notices.get(fragment.currentIndex).getImagePath()));

			} else {
				fragment.currentIndex = 0;
				fragment.bannerSwitcher.setInAnimation(AnimationUtils.loadAnimation(
						fragment.getActivity(), R.anim.switcher_right_in));
				fragment.bannerSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
						fragment.getActivity(), R.anim.switcher_left_out));
				fragment.bannerSwitcher.setImageDrawable(fragment.image_drawable.get(fragment.notices.get(fragment.currentIndex).getImagePath()));
			}
			fragment.updateIndicators();
		}
		fragment.scheduleSwitch();
		super.handleMessage(msg);
	}
	
}
