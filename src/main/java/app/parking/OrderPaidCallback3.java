/*
 * Callback for reporting a finished payment to the server. On success it passes the returned value
 * to onOrderPaid as an order id; failure and start are ignored.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;

class OrderPaidCallback3 extends ApiCallback {
    final PaymentResultListener owner;

    OrderPaidCallback3(PaymentResultListener owner) {
        this.owner = owner;
    }

    public void onOrderPaid(String orderId) {
    }

    @Override
    public void onSuccess(Object object) {
        onOrderPaid((String)object);
    }

    @Override
    public void onFailure(String errorCode, String msg) {
    }

    @Override
    public void onStart() {
    }
}
