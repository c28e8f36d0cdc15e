package app.adapter;

import android.view.View;

import com.lorrato.pshare.model.CommonOrderInfo;

/**
 * Carries the order and its position as they were when the row was bound. The adapter's listener
 * is read only at click time.
 */
class CancelClickListener implements View.OnClickListener {
    final OrderRecordAdapter2 adapter;
    final CommonOrderInfo item;
    final int position;

    CancelClickListener(OrderRecordAdapter2 adapter, CommonOrderInfo item,int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.cancelListener != null){
            adapter.cancelListener.onCancelClick(item,position);
        }
    }
}
