/*
 * Drives paging of the transaction list for the active tab. hasMore treats a page number of -1 as
 * the end and shows a "loaded" toast each time it is asked in that state. onLoadMore requests the
 * tab's current page through the fragment's shared order callback, which then advances or ends the
 * page number.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.OnLoadMoreListener;

class TradingRecordLoadMoreListener implements OnLoadMoreListener {
    final TransactionRecordFragment fragment;

    TradingRecordLoadMoreListener(TransactionRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean hasMore() {
        // Example: once a short consumption page has set consumePage to -1, hasMore on tab 2 shows
        // the toast and returns false.
        boolean type;
        if (fragment.tabType == 2) {
            if (fragment.consumePage == -1) {
                fragment.showToast(fragment.getString(R.string.loaded));
            }
            type = fragment.consumePage != -1;
        } else {
            if (fragment.rechargePage == -1) {
                fragment.showToast(fragment.getString(R.string.loaded));
            }
            type = fragment.rechargePage != -1;
        }
        return type;
    }

    @Override
    public void onLoadMore() {
        if (fragment.tabType == 2) {
            Request.getOrderConsumlist(fragment.getActivity(), fragment.TAG, fragment.customerId, fragment.consumePage +
                    "", fragment.orderCallback);
        } else {
            Request.getOrderRechargelist(fragment.getActivity(), fragment.TAG, fragment.customerId, fragment.rechargePage + "", fragment
                    .orderCallback);
        }
    }
}
