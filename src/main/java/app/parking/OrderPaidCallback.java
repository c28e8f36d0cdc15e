/*
 * Receives the result of the order-paid request that WalletPayCallback sends after a wallet
 * payment succeeds. Its start, success and failure handlers all do nothing.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;

class OrderPaidCallback extends ApiCallback<String>{
    final WalletPayCallback walletCallback;

    OrderPaidCallback(WalletPayCallback walletPayCallback) {
        this.walletCallback=walletPayCallback;
    }

    @Override
    public void onSuccess(String response) {
        handleResult(response);
    }

    @Override
    public void onStart() {

    }

    public void handleResult(String result) {
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {

    }
}
