/*
 * Receives each page of coupons requested for CouponListFragment. It appends the page to the
 * fragment's coupons and adapter and advances page for the next load-more request. One instance is
 * shared by the first load, load-more and the reload after an exchange.
 */
package app.parking;

import android.util.Log;
import android.view.View;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CouponNew;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.List;

class CouponListCallback extends ApiCallback {
    final CouponListFragment couponListFragment;
    /**
     * Set in onStart only while the fragment is enabled; the success and failure paths both
     * dismiss it.
     */
    LoadingDialog loadingDialog;
    CouponListCallback(CouponListFragment couponListFragment){
        this.couponListFragment=couponListFragment;
    }
    @Override
    public void onStart() {
        if(couponListFragment.isEnable()){
            loadingDialog=LoadingDialog.show(couponListFragment.getActivity());
        }
    }
    @Override
    public void onSuccess(Object result) {
        onCouponsLoaded((List<CouponNew>)result);
    }

    public void onCouponsLoaded(List<CouponNew> couponNews) {
        Log.e(couponListFragment.TAG,"couponNews.size ="+couponNews.size());
        // The empty-state layout is shown only when the first page has zero coupons.
        couponListFragment.noCouponLayout.setVisibility(couponNews.isEmpty() && couponListFragment.coupons.isEmpty() ? View.VISIBLE : View.GONE);
        // a full page holds 10 coupons; a shorter one is the last page
        if(couponNews.size()==10){
            // Example: pages of 10 and then 4 coupons leave page at 2 and then -1, and -1 makes
            // CouponLoadMoreListener.hasMore report the end.
            couponListFragment.page++;
        }else {
            couponListFragment.page=-1;
        }

        // Page and the coupons list are updated even when the fragment is no longer enabled; only
        // the views are skipped.
        couponListFragment.coupons.addAll(couponNews);
        if(couponListFragment.isEnable()){
            // Shows the running total over all loaded pages, not the size of this page.
            couponListFragment.couponAmountText.setText(""+couponListFragment.coupons.size());
            couponListFragment.loadMoreAdapter.addMoreData(couponNews);
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if(couponListFragment.isEnable()){
            loadingDialog.dismiss();
            couponListFragment.showToast(strMsg);
            couponListFragment.noCouponLayout.setVisibility(View.VISIBLE);
        }

    }
}
