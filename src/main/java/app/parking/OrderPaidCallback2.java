/*
 * Receives the order-paid reply requested by PayCallback2; every handler is empty, so onSuccess
 * casts the result to String and onPaidResult then ignores it.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;

class OrderPaidCallback2 extends ApiCallback {
    final PayCallback2 payCallback;

    OrderPaidCallback2(PayCallback2 payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Object result) {
        onPaidResult((String)result);
    }

    public void onPaidResult(String result) {
    }


    @Override
    public void onFailure(String errorNo, String strMsg) {

    }
}
