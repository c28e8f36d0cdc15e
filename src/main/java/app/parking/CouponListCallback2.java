/*
 * Handles one page of coupons for InvalidCouponFragment. It advances or ends the fragment's page
 * counter based on how many items came back. It then appends the items to the fragment's load-more
 * adapter, and it shows and hides a loading dialog around the request.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CouponNew;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.List;

class CouponListCallback2 extends ApiCallback {
    LoadingDialog loadingDialog;
    final InvalidCouponFragment owner;

    CouponListCallback2(InvalidCouponFragment fragment) {
        owner = fragment;

    }

    /**
     * The page counter is updated before the isEnable check, so it changes even when the fragment
     * no longer accepts UI updates.
     */
    public void onCouponsLoaded(List<CouponNew> couponNews) {
        Log.e(owner.TAG, "couponNews.size =" + couponNews.size());
        // A full page of exactly 10 items moves to the next page: page 2 becomes 3. Any other
        // count, such as 7 or 0, sets page to -1.
        if (couponNews.size() == 10) {
            owner.page = 1 + owner.page;
        } else {
            owner.page = -1;
        }
        if (owner.isEnable()) {
            owner.loadMoreAdapter.addMoreData(couponNews);
            this.loadingDialog.dismiss();
        }
    }

    public void onFailure(String errorCode, String msg) {
        if (owner.isEnable()) {
            this.loadingDialog.dismiss();
            owner.showToast(msg);
        }
    }

    public void onStart() {
        if (owner.isEnable()) {
            this.loadingDialog = LoadingDialog.show(owner.getActivity());
        }
    }

    /**
     * The untyped result is cast to a List and passed to onCouponsLoaded.
     */
    public void onSuccess(Object result) {
        onCouponsLoaded((List) result);
    }
}
