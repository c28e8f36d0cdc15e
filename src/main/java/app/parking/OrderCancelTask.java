/*
 * Callback for the cancel request that TemporaryPayFragment3.cancelOrder sends; a success result
 * is cast to a String and passed to onCancelSuccess.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;

class OrderCancelTask extends ApiCallback {
    final TemporaryPayFragment3 fragment;

    @Override
    public void onSuccess(Object result) {
        onCancelSuccess((String) result);
    }

    @Override
    public void onStart() {
    }

    public void onCancelSuccess(String result) {

    }

    @Override
    public void onFailure(String code, String message) {

    }

    OrderCancelTask(TemporaryPayFragment3 fragment) {
        this.fragment = fragment;
    }
}
