/*
 * Item-click handler for a list in InvalidCouponFragment that only writes the tapped position to
 * the error log and takes no other action.
 */
package app.parking;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ClickLogListener implements AdapterView.OnItemClickListener {
    final InvalidCouponFragment owner;

    ClickLogListener(InvalidCouponFragment fragment) {
        owner = fragment;

    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("position", position +"");
    }
}
