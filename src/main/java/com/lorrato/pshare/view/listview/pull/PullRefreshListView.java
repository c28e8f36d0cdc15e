package com.lorrato.pshare.view.listview.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The app's list. Loading more at its end is done by LoadMoreAdapter (setAbsListView), which
 * listens to this list's scrolling; pull-to-refresh is switched off by every screen.
 */
public class PullRefreshListView extends ListView {
    private boolean pullRefreshEnable = true;

    public PullRefreshListView(Context context) {
        super(context);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }
}
