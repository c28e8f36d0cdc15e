/*
 * Handles the reply to the request that clears the coupon red dot. It records the outcome in the
 * shared app state that CouponListFragment.initData checks before asking again.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.api.task.ApiCallback;

class CloseRedDotCallback extends ApiCallback {
    final CouponListFragment couponListFragment;
    CloseRedDotCallback(CouponListFragment couponListFragment){
        this.couponListFragment=couponListFragment;
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Object result) {
        onCloseRedDot((String)result);
    }

    public void onCloseRedDot(String result) {
        // The flag changes only while the fragment reports isEnable(). A reply that arrives later
        // leaves the flag as it was, so the next initData sends the request again.
        if(couponListFragment.isEnable()){
            MobileApplication.appState.setRedDotClosed(true);
            Log.e(couponListFragment.TAG,"initData======用户浏览过后调用此接口清除小红点");
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if(couponListFragment.isEnable()){
            MobileApplication.appState.setRedDotClosed(false);
            couponListFragment.showToast(strMsg);
        }
    }
}
