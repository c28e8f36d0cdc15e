package app.parking;

import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.OnLoadMoreListener;

class InvalidCouponLoadMoreListener implements OnLoadMoreListener {
    final InvalidCouponFragment invalidCouponFragment;
    InvalidCouponLoadMoreListener(InvalidCouponFragment invalidCouponFragment){
        this.invalidCouponFragment=invalidCouponFragment;
    }

    // a page of -1 marks that the last page was already loaded
    @Override
    public boolean hasMore() {
        // Without customerInfo (a guest) there is nothing to load.
        if (invalidCouponFragment.customerInfo == null)
            return false;
        if (invalidCouponFragment.page == -1)
            invalidCouponFragment.showToast("已加载完毕");
        return invalidCouponFragment.page != -1;
    }

    @Override
    public void onLoadMore() {
        // Sends the same query as initData with the current page; only the page number differs
        // between requests.
        Request.getCouponList(invalidCouponFragment.getActivity(), invalidCouponFragment.TAG, invalidCouponFragment.customerInfo.getCustomer_Id(),"", "", "" + invalidCouponFragment.page,"200102",invalidCouponFragment.couponCallback);
    }
}
