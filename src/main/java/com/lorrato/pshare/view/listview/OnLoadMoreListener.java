package com.lorrato.pshare.view.listview;

/**
 * Asked by LoadMoreAdapter when the list reaches its end: hasMore() says whether another page
 * exists, onLoadMore() requests it; the page comes back through addMoreData.
 */
public interface OnLoadMoreListener {
    boolean hasMore();

    void onLoadMore();
}
