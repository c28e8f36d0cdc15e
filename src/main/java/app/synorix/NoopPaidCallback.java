/*
 * Receives the reply to the order-paid notice that PayResultListener sends. Every hook is empty,
 * so start, success and failure leave the screen unchanged.
 */
package app.synorix;

import com.lorrato.pshare.api.task.ApiCallback;

class NoopPaidCallback  extends ApiCallback {

    final PayResultListener owner ;
    NoopPaidCallback(PayResultListener i){
        owner = i;
    }
    @Override
    public void onSuccess(Object o) {
        onPaidResult((String)o);
    }

    public void onPaidResult(String result) {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String errorCode, String message) {
    }

}
