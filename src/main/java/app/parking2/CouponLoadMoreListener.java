/*
 * Drives paging for the coupon list. hasMore is false once CouponListTask has set pageNo to -1 and
 * then shows a toast each time it is asked. onLoadMore requests the page in pageNo with the first
 * load's arguments and the shared couponTaskCallback.
 */
package app.parking2;

import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.OnLoadMoreListener;

class CouponLoadMoreListener implements OnLoadMoreListener {
    final CouponSelectFragment fragment;
    CouponLoadMoreListener(CouponSelectFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public boolean hasMore() {
        if(fragment.pageNo == -1){
            fragment.showToast("已加载完毕");
        }
        return fragment.pageNo != -1;
    }

    @Override
    public void onLoadMore() {
        Request.getCouponList(fragment.getActivity(), fragment.TAG, fragment.customerInfo.getCustomer_Id(), fragment.orderType, "" + fragment.totalPay, "" + fragment.pageNo, "100201", fragment.couponTaskCallback);
    }
}
