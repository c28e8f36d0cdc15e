/*
 * The guide's fragment lifecycle runs in a fixed order. findViews runs in onViewCreated, then
 * initViews and initData run in onActivityCreated, so the views exist before the pager and buttons
 * are wired. The page listener and the two button listeners all receive this fragment. goToMain
 * picks the next screen from the login state.
 */
package app.parking;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * First-run guide: five pages, a skip button, and a start button on the last page. Both buttons
 * store the app version under "newVersion" and go on to the main screens, unless the guide was
 * opened from the settings ("fromSettings"), where they only close it.
 */
public class GuideFragment extends BaseContentFragment {
    /**
     * Page texts; the guide has no art of its own.
     */
    private static final String[] PAGES = {"查找附近车位", "预约共享车位", "停车快捷缴费", "车管家服务", "钱包与停车凭证"};

    /**
     * Captured when the fragment is constructed.
     */
    MobileApplication preferences = MobileApplication.preferences;
    /**
     * Stays false when the fragment has no arguments.
     */
    boolean fromSettings;
    private ViewPager pager;
    private View skipText;
    private View startButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromSettings = getArguments().getBoolean("fromSettings", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here, because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_guide, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run before initData, since both use views that findViews looked up.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        pager = (ViewPager) view.findViewById(R.id.guide_pager);
        skipText = view.findViewById(R.id.text_guide_skip);
        startButton = view.findViewById(R.id.btn_guide_start);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        pager.setAdapter(new GuidePagerAdapter());
        pager.addOnPageChangeListener(new GuidePageListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        skipText.setOnClickListener(new GuideSkipListener(this));
        startButton.setOnClickListener(new GuideFinishListener(this));
    }

    /**
     * Returning null gives the guide no up-navigation target.
     */
    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    /**
     * Guests go to the login landing page, logged-in users to the home screen.
     */
    final void goToMain() {
        if (MobileApplication.instance.needLogin()) {
            // The string arguments are the tags the target fragments are added under.
            replaceFragment(LoginFragment.class, "LoginAndRegister", null);
        } else {
            replaceFragment(HomeFragment.class, "HomeMainFragment", null);
        }
    }

    /**
     * Builds one centered TextView per entry of PAGES, so getCount is 5.
     */
    private static class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(container.getContext());
            page.setGravity(Gravity.CENTER);
            page.setTextSize(22);
            page.setText(PAGES[position]);
            // The view must be added to the container before it is returned, or the pager shows
            // nothing.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are removed as the pager discards them and rebuilt by instantiateItem when
            // needed.
            container.removeView((View) object);
        }
    }
}
