/*
 * Receives the reply to the order-paid report that PaymentResultListener2 sends after a successful
 * payment.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;

class OrderPaidCallback5 extends ApiCallback {
    final PaymentResultListener2 parentCallback;

    OrderPaidCallback5(PaymentResultListener2 parentCallback) {
        this.parentCallback = parentCallback;
    }

    public void onOrderPaid(String myorderId) {
    }

    @Override
    public void onSuccess(Object response) {
        // The response is taken to be the order id as a String.
        onOrderPaid((String) response);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
    }

    @Override
    public void onStart() {

    }
}
