/*
 * Reacts to a tap on a coupon only by logging its position; it opens nothing and changes no state.
 */
package app.parking;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final CouponListFragment couponListFragment;
    CouponItemClickListener(CouponListFragment couponListFragment){
        this.couponListFragment=couponListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        Log.e("position",i+"");
    }
}
