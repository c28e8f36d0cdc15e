/*
 * Handles the reply to a coupon-code exchange started by ExchangeClickListener, with a loading
 * dialog shown while it runs. On success it reloads the coupon list from its first page through
 * the fragment's shared couponCallback.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.LoadingDialog;

class ExchangeCallback extends ApiCallback {
    final ExchangeClickListener exchangeListener;
    LoadingDialog loadingDialog;
    ExchangeCallback(ExchangeClickListener exchangeListener){
        this.exchangeListener=exchangeListener;
    }
    @Override
    public void onStart() {
        if(exchangeListener.couponListFragment.isEnable()){
             loadingDialog=LoadingDialog.show(exchangeListener.couponListFragment.getActivity());
        }
    }
    @Override
    public void onSuccess(Object result) {
        onExchangeSuccess((String)result);
    }

    // reloads the coupon list from the first page after a successful exchange
    public void onExchangeSuccess(String result) {
        // Page, the held coupons and the adapter are all reset before the request, so the reloaded
        // first page replaces the list instead of being appended.
        if(exchangeListener.couponListFragment.isEnable()){
            exchangeListener.couponListFragment.page=1;
            exchangeListener.couponListFragment.coupons.clear();
            exchangeListener.couponListFragment.couponAdapter.clear();
            // customerInfo is non-null here because ExchangeClickListener starts an exchange only
            // when it is set.
            Request.getCouponList(exchangeListener.couponListFragment.getActivity(), exchangeListener.couponListFragment.TAG, exchangeListener.couponListFragment.customerInfo.getCustomer_Id(),"", "", "" + exchangeListener.couponListFragment.page,"100201",exchangeListener.couponListFragment.couponCallback);
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if(exchangeListener.couponListFragment.isEnable()){
            // Nothing is reset on failure, so the list and page stay as they were.
            exchangeListener.couponListFragment.showToast(strMsg);
            loadingDialog.dismiss();
        }
    }
}
