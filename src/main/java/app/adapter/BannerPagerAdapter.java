/*
 * Pages through a list of image addresses in a ViewPager, one center-cropped, parent-filling
 * ImageView per entry. Each image is loaded asynchronously through the shared ImageLoader, and a
 * per-page listener shows a loading dialog while it loads.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

	private List<String> pages;

	Context context;
	
	public BannerPagerAdapter(Context context,List<String> list) {
		this.context = context;
		this.pages=list;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object returned by instantiateItem is the ImageView itself, so an identity
		// check matches a view to its page.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// instantiateItem adds each page view directly to the container, so removing it here
		// undoes that step.
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView item = new ImageView(context);
		item.setScaleType(ImageView.ScaleType.CENTER_CROP);
		item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		container.addView(item);
		ImageLoader.getInstance().displayImage(pages.get(position), item,new BannerLoadingListener(this));
		return item;
	}

}
