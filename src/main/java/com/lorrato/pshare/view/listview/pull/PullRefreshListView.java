package com.lorrato.pshare.view.listview.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * The app's list. Loading more at its end is done by LoadMoreAdapter (setAbsListView), which
 * listens to this list's scrolling; pull-to-refresh is switched off by every screen. Row 0 is the
 * pull-to-refresh header (empty, as the pull is off), which the screens' item listeners skip.
 */
public class PullRefreshListView extends ListView {
    private boolean pullRefreshEnable = true;

    public PullRefreshListView(Context context) {
        super(context);
        addHeaderView(new View(context), null, false);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addHeaderView(new View(context), null, false);
    }

    public PullRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addHeaderView(new View(context), null, false);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }
}
