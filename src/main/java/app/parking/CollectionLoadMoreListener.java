/*
 * Drives paging of MyCollectionFragment's saved-parking list by reporting whether pages remain and
 * requesting the next one with the fragment's shared callback.
 */
package app.parking;

import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.OnLoadMoreListener;

class CollectionLoadMoreListener implements OnLoadMoreListener {
    final MyCollectionFragment outer;

    CollectionLoadMoreListener(MyCollectionFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean hasMore() {
        // page becomes -1 in CollectionRequestCallback after a short or failed page, so the end is
        // reported to the user here.
        if (outer.page == -1) {
            outer.showToast("已加载完毕");
        }
        return outer.page != -1;
    }

    /**
     * Requests the page in outer.page; the callback advances or ends paging when the answer comes
     * back.
     */
    @Override
    public void onLoadMore() {
        //网络请求
        Request.searchParkingCollection(outer.getActivity(), outer.TAG, outer.customerInfo.getCustomer_Id(), "1", "" + outer.page, outer.collectionCallback);

    }
}
