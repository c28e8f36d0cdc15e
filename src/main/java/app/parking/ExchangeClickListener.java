/*
 * Starts a coupon-code exchange for the current customer, using the text in the code box.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.model.Request;

class ExchangeClickListener implements View.OnClickListener {
    final CouponListFragment couponListFragment;
    ExchangeClickListener(CouponListFragment couponListFragment){
        this.couponListFragment=couponListFragment;
    }

    @Override
    public void onClick(View view) {
        String couponCode=couponListFragment.couponCodeEdit.getText().toString();
        // An empty code or a missing customer sends nothing and gives no feedback.
        if(!couponCode.isEmpty()&&couponListFragment.customerInfo!=null){
            Request.ReceiveCouponByCdkey(couponListFragment.getActivity(),couponListFragment.TAG,couponListFragment.customerInfo.getCustomer_Id(),couponCode,new ExchangeCallback(this));
        }
    }
}
