/*
 * Turns horizontal swipes on the banner switcher into previous or next banner changes, and short
 * taps into opening the banner's link. A press records its x position, and the release compares
 * against it using the fragment's swipeThreshold. A swipe moves currentIndex with wrap-around,
 * sets the cached drawable for that notice and refreshes the indicators. Nothing happens with one
 * notice or fewer.
 */
package app.parking;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.NoticeDate;

class NoticeCarouselTouchListener implements View.OnTouchListener{

	float downX = 0;
	final CarStewardFragment fragment;
	
	NoticeCarouselTouchListener(CarStewardFragment fragment) {
		this.fragment = fragment;
		downX = 0;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (fragment.notices.size() > 1) {
			System.out.println("MotionEvent =" + event.getAction());
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downX = event.getX();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				float lastX = event.getX();

				// Right swipe: with a threshold of 60, a release more than 60 px right of the
				// press steps back one banner.
				if (lastX > downX + fragment.swipeThreshold) {

					if (fragment.currentIndex > 0) {
						//回滚切换图片
						fragment.bannerSwitcher.setInAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.switcher_left_in));
						fragment.bannerSwitcher.setOutAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.switcher_right_out));

						fragment.currentIndex--;
						// The drawable comes from image_drawable keyed by the notice's image path,
						// so a banner whose image has not loaded yet gets null and shows no image.
						fragment.bannerSwitcher.setImageDrawable(fragment.image_drawable.get(fragment.notices.get(fragment.currentIndex).getImagePath()));
					} else {

							// Going back from index 0 wraps to notices.size() - 2, e.g. index 3
							// with five notices.
							fragment.currentIndex = fragment.notices.size() - 2;//goto last banner
							fragment.bannerSwitcher.setInAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.switcher_left_in));
							fragment.bannerSwitcher.setOutAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.switcher_right_out));
						fragment.bannerSwitcher.setImageDrawable(fragment.image_drawable.get(fragment.notices.get(fragment.currentIndex).getImagePath()));
																			
					}

					fragment.updateIndicators();
				}

				if (lastX + fragment.swipeThreshold < downX) {

					// Forward swipes stop at size - 2 and then wrap to 0, so with five notices the
					// index cycles through 0 to 3.
					if (fragment.currentIndex < fragment.notices.size() - 2) {
						//前进切换图片
						fragment.bannerSwitcher.setInAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.switcher_right_in));
						fragment.bannerSwitcher.setOutAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.switcher_left_out));
						
						fragment.currentIndex ++;
						fragment.bannerSwitcher.setImageDrawable(fragment.image_drawable.get(fragment.notices.get(fragment.currentIndex).getImagePath()));
					} else {
						
							fragment.currentIndex = 0;//goto first banner
							fragment.bannerSwitcher.setInAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.switcher_right_in));
							fragment.bannerSwitcher.setOutAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.switcher_left_out));
						fragment.bannerSwitcher.setImageDrawable(fragment.image_drawable.get(fragment.notices.get(fragment.currentIndex).getImagePath()));
						
					}

					fragment.updateIndicators();

				}

				// a short move counts as a tap
				if (Math.abs(lastX - downX) < (fragment.swipeThreshold / 2.0F)) {

					// With a threshold of 60, a tap is a move under 30 px, which can never also
					// pass either swipe test; the bound check guards the list lookup.
					if (fragment.currentIndex < fragment.notices.size()) {

						NoticeDate notice = fragment.notices.get(fragment.currentIndex);
						if (null != notice) {

							// open banner link
							fragment.openWebPage(notice.getImageLink());

						}
					}
				}
			}
		}

		// Consuming every event, including ACTION_DOWN, is what makes the view deliver the
		// matching ACTION_UP to this listener.
		return true;
	}
}
