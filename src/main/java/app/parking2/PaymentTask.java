/*
 * Callback for a payment request made for TemporaryPayFragment. A successful reply's content is
 * forwarded to handleResult, and the start and failure callbacks take no action.
 */
package app.parking2;

import com.lorrato.pshare.api.task.ApiCallback;

class PaymentTask extends ApiCallback<String> {
    final TemporaryPayFragment listener;

    PaymentTask(TemporaryPayFragment listener){
        this.listener =listener;
    }
    @Override
    public void onStart() {
    }
    @Override
    public void onSuccess(String content) {
        handleResult(content);
    }
    @Override
    public void onFailure(String errorNo, String strMsg) {
    }
    public void handleResult(String content){
    }
}
