/*
 * Callback for the order-paid notice that WalletPayTask sends after a wallet payment succeeds.
 * Successful content goes to handleResult, and the start and failure callbacks take no action.
 */
package app.parking2;

import com.lorrato.pshare.api.task.ApiCallback;

class WalletOrderPaidTask extends ApiCallback<String> {
    final WalletPayTask payTask;

    WalletOrderPaidTask(WalletPayTask payTask){
        this.payTask=payTask;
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
