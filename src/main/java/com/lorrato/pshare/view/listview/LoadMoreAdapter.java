package com.lorrato.pshare.view.listview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import java.util.List;

/**
 * Wraps a BaseAdapter and pages it: when the user scrolls to the last row and the listener has
 * more, onLoadMore() is asked once; addMoreData appends the page and allows the next request.
 * In pull mode the list itself drives loading and the end of the list asks nothing.
 */
public class LoadMoreAdapter<T> extends android.widget.BaseAdapter implements AbsListView.OnScrollListener {
    private final BaseAdapter<T> adapter;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean isPullMode = true;
    private boolean loading;

    public LoadMoreAdapter(BaseAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setIsPullMode(boolean isPullMode) {
        this.isPullMode = isPullMode;
    }

    public void setAbsListView(AbsListView listView) {
        listView.setOnScrollListener(this);
    }

    /** Appends a page (empty when there was none) and ends the running load. */
    public void addMoreData(List<T> list) {
        loading = false;
        adapter.addAll(list);
    }

    /** Called when the last row is on screen: asks for the next page unless one is loading. */
    public void loadMore() {
        if (!loading && onLoadMoreListener != null && onLoadMoreListener.hasMore()) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!isPullMode && scrollState == SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() >= getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public T getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }
}
