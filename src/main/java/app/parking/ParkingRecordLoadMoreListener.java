/*
 * Drives paging of ParkingRecordFragment's list for the active tab. tabMode 2 pages finished
 * orders, and any other value pages history orders. The callbacks set a page counter to -1 once
 * the last page has arrived.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.OnLoadMoreListener;

class ParkingRecordLoadMoreListener implements OnLoadMoreListener {
    final ParkingRecordFragment fragment;

    ParkingRecordLoadMoreListener(ParkingRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean hasMore() {
        // The loaded toast appears on every hasMore call after paging has ended, not just the
        // first one.
        if (fragment.tabMode == 2) {
            if (fragment.finishedPage == -1) {
                fragment.showToast(fragment.getString(R.string.loaded));
            }
            return fragment.finishedPage != -1;
        } else {
            if (fragment.historyPage == -1) {
                fragment.showToast(fragment.getString(R.string.loaded));
            }
            return fragment.historyPage != -1;
        }
    }

    @Override
    public void onLoadMore() {
        if (fragment.tabMode == 2) {
            fragment.loadFinishedOrders();
        } else {
            // Repeats the first request made in showHistoryTab, using the current historyPage and
            // the shared orderCallback.
            Request.getHistoryOrderList(fragment.getActivity(),
                    fragment.TAG,
                    fragment.customerInfo.getCustomer_Id(),
                    "1",
                    fragment.historyPage + "",
                    fragment.orderCallback);
        }
    }
}
