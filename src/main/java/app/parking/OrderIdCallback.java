/*
 * Receives an order id string from an API call and passes it to onOrderIdLoaded. That hook and the
 * start and failure hooks are empty, so the result is dropped unless a subclass overrides them.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;

class OrderIdCallback extends ApiCallback<String> {
    final TemporaryPayFragment outer;

    OrderIdCallback(TemporaryPayFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(String o) {
        onOrderIdLoaded(o);
    }

    public void onOrderIdLoaded(String orderId) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String code, String msg) {
    }

}
