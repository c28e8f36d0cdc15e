/*
 * Wires the bar's views to one activity. A click on the indicator goes to the activity's up
 * navigation, and a click on a menu item goes to the single listener last set through
 * setOnMenuItemClickListener. The bar listens to its own ActionMenu and rebuilds all item views on
 * every menu change. The indicator image depends on two resource ids and the root flag, and
 * updateIndicator recomputes it whenever either changes. The title and a custom view share one
 * slot, and showing one sets the other GONE.
 */
package mobi.brisatia.mobile.actionbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.brisatia.mobile.R;

/**
 * The bar on top of {@link ActionBarActivity}: the home/up indicator on the left, the title (or a
 * custom view in its place) and the menu items on the right.
 */
public class ActionBar implements View.OnClickListener, ActionMenu.OnMenuChangedListener {

    /** Told when a menu item is clicked. */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(ActionMenuItem item);
    }

    private final ActionBarActivity mActivity;
    private final ImageView mIndicator;
    private final View mTitleLayout;
    private final TextView mTitle;
    private final ViewGroup mCustomLayout;
    private final ViewGroup mMenuLayout;
    private final ActionMenu mMenu;
    private OnMenuItemClickListener mMenuItemClickListener;
    private int mHomeIndicatorRes;
    private int mUpIndicatorRes;
    /**
     * Starts true, so the home resource applies until setStackRoot(false) is called.
     */
    private boolean mRoot = true;

    ActionBar(ActionBarActivity activity, View barView) {
        mActivity = activity;
        mIndicator = (ImageView) barView.findViewById(R.id.actionbar_main_indicator);
        mTitleLayout = barView.findViewById(R.id.actionbar_main_title_layout);
        mTitle = (TextView) barView.findViewById(R.id.actionbar_main_title);
        mCustomLayout = (ViewGroup) barView.findViewById(R.id.actionbar_main_custom_layout);
        mMenuLayout = (ViewGroup) barView.findViewById(R.id.actionbar_main_menu);
        mIndicator.setOnClickListener(this);
        mMenu = new ActionMenu(activity);
        mMenu.setOnMenuChangedListener(this);
        // Both resource ids are still 0 here, so the indicator starts hidden.
        updateIndicator();
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    /** Shows the view in place of the title until {@link #removeCustomView()}. */
    public void setCustomView(View view) {
        // Only one custom view is held; a second call replaces the first.
        mCustomLayout.removeAllViews();
        mCustomLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mCustomLayout.setVisibility(View.VISIBLE);
        mTitleLayout.setVisibility(View.GONE);
    }

    public void removeCustomView() {
        mCustomLayout.removeAllViews();
        mCustomLayout.setVisibility(View.GONE);
        mTitleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * @param homeResId the indicator while the shown screen is the first of the stack
     * @param upResId   the indicator on the screens above it
     */
    public void setCustomHomeAsUpIndicator(int homeResId, int upResId) {
        mHomeIndicatorRes = homeResId;
        mUpIndicatorRes = upResId;
        updateIndicator();
    }

    /** Whether the shown screen is the first of the stack (picks the indicator). */
    public void setStackRoot(boolean root) {
        mRoot = root;
        updateIndicator();
    }

    private void updateIndicator() {
        int resId = mRoot ? mHomeIndicatorRes : mUpIndicatorRes;
        // 0 means no resource: the indicator becomes INVISIBLE rather than GONE, so it keeps its
        // space and the title does not shift.
        if (resId == 0) {
            mIndicator.setImageDrawable(null);
            mIndicator.setVisibility(View.INVISIBLE);
        } else {
            mIndicator.setImageResource(resId);
            mIndicator.setVisibility(View.VISIBLE);
        }
    }

    public ActionMenu getMenu() {
        return mMenu;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    @Override
    public void onMenuChanged(ActionMenu menu) {
        // Rebuilds every item view from scratch, in the list's order, on each change, so adding
        // items one by one inflates the whole menu each time.
        mMenuLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (ActionMenuItem item : menu.mItems) {
            View itemView;
            if (item.drawable != null) {
                itemView = inflater.inflate(R.layout.actionbar_item_icon, mMenuLayout, false);
                ((ImageView) itemView.findViewById(R.id.actionbar_item)).setImageDrawable(item.drawable);
                // An icon-only item carries its title as its content description, for
                // accessibility services.
                itemView.setContentDescription(item.title);
            } else {
                itemView = inflater.inflate(R.layout.actionbar_item_text, mMenuLayout, false);
                ((TextView) itemView.findViewById(R.id.actionbar_item)).setText(item.title);
            }
            // The tag carries the item to onClick, which uses it to tell menu views from the
            // indicator.
            itemView.setTag(item);
            itemView.setOnClickListener(this);
            mMenuLayout.addView(itemView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mIndicator) {
            // The boolean result is ignored here.
            mActivity.onSupportNavigateUp();
        } else if (v.getTag() instanceof ActionMenuItem && mMenuItemClickListener != null) {
            // Clicks made while no listener is set are dropped, and the listener's return value is
            // ignored.
            mMenuItemClickListener.onMenuItemClick((ActionMenuItem) v.getTag());
        }
    }
}
