/*
 * Supplies paging for the order record list. hasMore reports whether the active tab's page counter
 * has reached -1, and onLoadMore requests that counter's page through the shared orderCallback.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.OnLoadMoreListener;

class OrderLoadMoreListener2 implements OnLoadMoreListener {
    final OrderRecordFragment2 owner;

    OrderLoadMoreListener2(OrderRecordFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean hasMore() {
        boolean hasMore = true;
        // Tab 2 uses pageCollections and any other tab uses pageAll; -1 marks the end and shows
        // the loaded toast each time this is asked.
        if (owner.tabType == 2) {
            if (owner.pageCollections == -1) {
                owner.showToast(owner.getString(R.string.loaded));
            }
            hasMore = owner.pageCollections != -1;
        } else {
            if (owner.pageAll == -1) {
                owner.showToast(owner.getString(R.string.loaded));
            }
            hasMore = owner.pageAll != -1;
        }
        return hasMore;
    }

    @Override
    public void onLoadMore() {
        if (owner.tabType == 2) {
            // The page counter is sent as a string and is not advanced here.
            Request.getXiCheList(owner.getActivity(), owner.TAG, owner.customerId, "11", "" + owner.pageCollections, owner.orderCallback);
        } else {
            Request.getXiCheList(owner.getActivity(), owner.TAG, owner.customerId, "10", "" + owner.pageAll, owner.orderCallback);
        }
    }
}
