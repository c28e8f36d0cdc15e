/*
 * Feeds the load-more adapter: hasMore answers from the shared page counter and shows a toast once
 * everything is loaded, and onLoadMore requests the current page.
 */
package app.parking;

import com.lorrato.pshare.view.listview.OnLoadMoreListener;

class CarListLoadMoreListener implements OnLoadMoreListener {
    final CarListFragment host;

    CarListLoadMoreListener(CarListFragment fragment) {
        host = fragment;
    }

    @Override
    public boolean hasMore() {
        if (host.page == -1) {
            host.showToast("已加载完毕");
        }
        return host.page != -1;
    }

    @Override
    public void onLoadMore() {
        host.loadCars(host.dataManager.getCustomerId(), host.page);
    }
}
