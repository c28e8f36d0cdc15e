/*
 * Returns the tapped coupon to the fragment that opened CouponSelectFragment. It packs the item
 * under the "coupon" key, sets an OK result and pops the selection screen off the back stack.
 */
package app.parking2;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lorrato.pshare.model.CouponNew;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final CouponSelectFragment fragment;
    CouponItemClickListener(CouponSelectFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("position",""+position);
        // A tap on position 0 is ignored, so the screen stays open and no result is set.
        if(position!=0) {
            CouponNew couponNew = (CouponNew) parent.getItemAtPosition(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("coupon", couponNew);
            fragment.setResult(Activity.RESULT_OK, bundle);
            fragment.popBackStack();
        }
    }
}
