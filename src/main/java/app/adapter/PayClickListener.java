/*
 * Click handler for an order row's pay button. It passes the order captured at bind time to the
 * adapter's pay listener, and does nothing when no listener is set.
 */
package app.adapter;

import android.view.View;

import com.lorrato.pshare.model.CommonOrderInfo;

class PayClickListener implements View.OnClickListener {
    final OrderRecordAdapter2 adapter;
    final CommonOrderInfo item;

    PayClickListener(OrderRecordAdapter2 adapter, CommonOrderInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if(adapter.payListener != null){
            adapter.payListener.onPayClick(item);
        }
    }
}
