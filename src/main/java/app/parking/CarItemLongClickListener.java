/*
 * Long-press handler that asks to delete the pressed car, shifting the position past the header
 * row before opening the dialog.
 */
package app.parking;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class CarItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CarListFragment host;

    CarItemLongClickListener(CarListFragment fragment) {
        host = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        Log.e(host.TAG, "position:" + position);
        if (position > 0) {
            host.showDeleteDialog(position - 1);// 减去列表头部的位置
        }
        // Returning true consumes the long press, so a header press is swallowed as well.
        return true;
    }
}
