/*
 * Callback for the order-paid notice that OrderPayListener sends after a successful payment. A
 * successful reply's content is passed to handleResult, and the start and failure callbacks take
 * no action.
 */
package app.parking2;

import com.lorrato.pshare.api.task.ApiCallback;

class OrderPaidTask extends ApiCallback<String> {
    final OrderPayListener listener;

    OrderPaidTask(OrderPayListener listener){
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
