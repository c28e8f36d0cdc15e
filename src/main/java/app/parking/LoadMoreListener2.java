/*
 * Load-more hook for the parking list. onLoadMore is empty, and hasMore shows a toast and always
 * returns false, so the list never asks for another page.
 */
package app.parking;

import com.lorrato.pshare.view.listview.OnLoadMoreListener;

class LoadMoreListener2 implements OnLoadMoreListener {

    final ParkingListFragment owner;

    LoadMoreListener2(ParkingListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public boolean hasMore() {
        owner.showToast("已加载完毕");
        return false;
    }
}
