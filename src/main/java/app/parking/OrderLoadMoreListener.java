package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.OnLoadMoreListener;

/**
 * Load-more hooks for the order list. hasMore reports whether the current tab's page counter is
 * not -1, and shows a loaded toast when it is -1. onLoadMore requests the current tab's next page
 * through the shared requestCallback, with list code "11" for tab 2 and "10" otherwise.
 */
class OrderLoadMoreListener implements OnLoadMoreListener {
    final OrderRecordFragment owner;

    OrderLoadMoreListener(final OrderRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean hasMore() {
        // Any tab other than 2 uses allPage.
        boolean result = true;
        if (owner.currentTab == 2) {
            if (owner.myPage == -1) {
                owner.showToast(owner.getString(R.string.loaded));
            }
            result = owner.myPage != -1;
        } else {
            if (owner.allPage == -1) {
                owner.showToast(owner.getString(R.string.loaded));
            }
            result = owner.allPage != -1;
        }

        return result;
    }

    @Override
    public void onLoadMore() {
        // The page sent is the counter that OrderListCallback already advanced after the last full
        // page.
        if (owner.currentTab == 2) {
            Request.getMonthlyEquityList(owner.getActivity(), owner.TAG, owner.orderType, owner.customerId, "11",
                    owner.myPage + "", owner.requestCallback);
        } else {
            Request.getMonthlyEquityList(owner.getActivity(), owner.TAG, owner.orderType, owner.customerId, "10",
                    owner.allPage + "", owner.requestCallback);
        }
    }
}
