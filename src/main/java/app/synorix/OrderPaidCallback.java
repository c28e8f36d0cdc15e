/*
 * Receives the reply to the order-paid notice sent after a wallet payment. Every hook is empty, so
 * start, success and failure leave the screen as it is.
 */
package app.synorix;

import com.lorrato.pshare.api.task.ApiCallback;

class OrderPaidCallback extends ApiCallback{

    final WalletPayCallback owner;
    OrderPaidCallback(WalletPayCallback i){
        owner = i;
    }
    @Override
    public void onSuccess(Object o) {
        onOrderPaidResult((String)o);
    }

    public void onOrderPaidResult(String result){}
    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String errorCode, String msg) {

    }

}
