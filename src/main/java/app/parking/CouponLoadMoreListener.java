package app.parking;

import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.OnLoadMoreListener;

class CouponLoadMoreListener implements OnLoadMoreListener {
    final CouponListFragment couponListFragment;
    CouponLoadMoreListener(CouponListFragment couponListFragment){
        this.couponListFragment=couponListFragment;
    }

    // a page of -1 marks that the last page was already loaded
    @Override
    public boolean hasMore() {
        // Without customerInfo (a guest) there is nothing to load.
        if (couponListFragment.customerInfo == null)
            return false;
        if (couponListFragment.page == -1)
            couponListFragment.showToast("已加载完毕");
        return couponListFragment.page != -1;
    }

    @Override
    public void onLoadMore() {
        // Sends the same query as the first load, with only the page number changed.
        // CouponListCallback advances page.
        Request.getCouponList(couponListFragment.getActivity(), couponListFragment.TAG, couponListFragment.customerInfo.getCustomer_Id(),"", "", "" + couponListFragment.page,"100201",couponListFragment.couponCallback);
    }
}
