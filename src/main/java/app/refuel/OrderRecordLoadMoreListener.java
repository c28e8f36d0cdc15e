/*
 * Drives paging of the order list from the fragment's page. It reports more data while page is not
 * -1, showing a toast once it is, and loads the stored page for the stored customer.
 */
package app.refuel;

import com.lorrato.pshare.view.listview.OnLoadMoreListener;

class OrderRecordLoadMoreListener implements OnLoadMoreListener {
    final OilOrderRecordFragment fragment;

    OrderRecordLoadMoreListener(OilOrderRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean hasMore() {
        if (fragment.page == -1) {
            fragment.showToast("已加载完毕");
        }
        return fragment.page != -1;
    }

    @Override
    public void onLoadMore() {
        fragment.loadRecords(fragment.customerId, fragment.page);
    }
}
