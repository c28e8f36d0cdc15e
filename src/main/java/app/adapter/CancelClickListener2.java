/*
 * Forwards a cancel-button click to the cancel listener of OrderRecordAdapter3, passing the order
 * and row position captured when the row was bound.
 */
package app.adapter;

import android.view.View;

import com.lorrato.pshare.model.CommonOrderInfo;

class CancelClickListener2 implements View.OnClickListener {
    final OrderRecordAdapter3 adapter;

    final CommonOrderInfo info;

    final int position;

    CancelClickListener2(OrderRecordAdapter3 adapter, CommonOrderInfo info, int position){
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding is still used; with none
        // set, the click does nothing.
        if (adapter.cancelListener != null) {
            adapter.cancelListener.onCancel(info, position);
        }
    }
}
