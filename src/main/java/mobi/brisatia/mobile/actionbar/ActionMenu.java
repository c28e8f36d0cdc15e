package mobi.brisatia.mobile.actionbar;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The items shown on the right of the action bar. Each change is shown at once.
 */
public class ActionMenu {

    interface OnMenuChangedListener {
        void onMenuChanged(ActionMenu menu);
    }

    private final Context mContext;
    final List<ActionMenuItem> mItems = new ArrayList<ActionMenuItem>();
    private OnMenuChangedListener mListener;

    ActionMenu(Context context) {
        mContext = context;
    }

    void setOnMenuChangedListener(OnMenuChangedListener listener) {
        mListener = listener;
    }

    /**
     * @param titleRes the item's text, shown when it has no icon
     * @param iconRes  the item's icon, or -1 for none
     * @param order    items with a lower order come first
     */
    public void addMenu(int id, int titleRes, int iconRes, int order) {
        ActionMenuItem item = new ActionMenuItem();
        item.id = id;
        item.order = order;
        item.title = mContext.getText(titleRes);
        if (iconRes > 0) {
            item.drawable = mContext.getResources().getDrawable(iconRes, mContext.getTheme());
        }
        int index = mItems.size();
        while (index > 0 && mItems.get(index - 1).order > order) {
            index--;
        }
        mItems.add(index, item);
        notifyChanged();
    }

    public int size() {
        return mItems.size();
    }

    public void clear() {
        mItems.clear();
        notifyChanged();
    }

    private void notifyChanged() {
        if (mListener != null) {
            mListener.onMenuChanged(this);
        }
    }
}
