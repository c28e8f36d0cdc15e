/*
 * Drives paging for VoucherListFragment's list. hasMore reports whether the current tab's page
 * counter is still a page number. onLoadMore requests that page for the current tab's voucher type
 * into the shared VouchersCallback.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.OnLoadMoreListener;

class VoucherLoadMoreListener implements OnLoadMoreListener {
    final VoucherListFragment fragment;

    VoucherLoadMoreListener(VoucherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean hasMore() {

        // A counter of -1, set by VouchersCallback after a short, empty or failed reply, means the
        // tab is finished; each such check shows the "loaded" toast and returns false.
        if (fragment.status == 3) {
            if (fragment.expiredPage == -1) {
                fragment.showToast(fragment.getString(R.string.loaded));
            }
            return fragment.expiredPage != -1;
        } else if (fragment.status == 2) {
            if (fragment.usedPage == -1) {
                fragment.showToast(fragment.getString(R.string.loaded));
            }
            return fragment.usedPage != -1;
        } else if (fragment.status == 1) {
            if (fragment.pendingPage == -1) {
                fragment.showToast(fragment.getString(R.string.loaded));
            }
            return fragment.pendingPage != -1;
        }
        // A status outside 1 to 3 reports more data, though onLoadMore then requests nothing.
        return true;
    }

    @Override
    public void onLoadMore() {

        // The counter already points at the next page: after a full page of 10 on page 1,
        // VouchersCallback has set it to 2.
        if (fragment.status == 3) {
            Request.queryVoucherPage(fragment.getActivity(), fragment.TAG, fragment.customerInfo.getCustomer_Id(), "2", fragment.expiredPage + "", fragment.dataCallback);
        } else if (fragment.status == 2) {
            Request.queryVoucherPage(fragment.getActivity(), fragment.TAG, fragment.customerInfo.getCustomer_Id(), "1", fragment.usedPage + "", fragment.dataCallback);
        } else if (fragment.status == 1) {
            Request.queryVoucherPage(fragment.getActivity(), fragment.TAG, fragment.customerInfo.getCustomer_Id(), "0", fragment.pendingPage + "", fragment.dataCallback);
        }

    }
}
