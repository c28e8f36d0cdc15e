/*
 * Forwards a payment-button click to OrderRecordAdapter3's payment listener with the order
 * captured at bind time, and does nothing when no listener is set.
 */
package app.adapter;

import android.view.View;

import com.lorrato.pshare.model.CommonOrderInfo;

class PaymentClickListener implements View.OnClickListener {
    final OrderRecordAdapter3 adapter;
    final CommonOrderInfo info;

    PaymentClickListener(OrderRecordAdapter3 adapter, CommonOrderInfo info){
        this.adapter = adapter;
        this.info = info;
    }
    @Override
    public void onClick(View v) {
        if (adapter.paymentListener != null) {
            adapter.paymentListener.onPayment(info);
        }
    }
}
