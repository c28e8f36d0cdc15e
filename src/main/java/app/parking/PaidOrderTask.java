/*
 * Callback for the paid-order request that WalletPayCallback2 sends after a wallet payment
 * succeeds, reaching the fragment through WalletPayCallback2 and WalletPasswordListener3. It
 * mirrors OrderRefreshTask: a loading dialog from onStart, the returned order stored as orderInfo
 * before goToPaySuccess, and a toast with the message on failure.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.LoadingDialog;

class PaidOrderTask extends ApiCallback {
    final WalletPayCallback2 walletPayCallback;
    LoadingDialog loadingDialog;

    PaidOrderTask(WalletPayCallback2 callback) {
        this.walletPayCallback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        onOrderLoaded((CommonOrderInfo) result);
    }

    @Override
    public void onStart() {
        if (this.walletPayCallback.walletListener.fragment.isEnable()) this.loadingDialog = LoadingDialog.show(this.walletPayCallback.walletListener.fragment.getActivity());
    }

    public void onOrderLoaded(CommonOrderInfo order) {
        if (this.walletPayCallback.walletListener.fragment.isEnable()) {
            Log.e(this.walletPayCallback.walletListener.fragment.TAG, "order==" + order);
            this.loadingDialog.dismiss();
            // Stored first because goToPaySuccess puts orderInfo into the bundle that
            // PaySuccessFragment reads under "mOrderInfo".
            this.walletPayCallback.walletListener.fragment.orderInfo = order;
            this.walletPayCallback.walletListener.fragment.goToPaySuccess();
        }
    }

    @Override
    public void onFailure(String code, String message) {
        if (this.walletPayCallback.walletListener.fragment.isEnable()) {
            this.loadingDialog.dismiss();
            this.walletPayCallback.walletListener.fragment.showToast(message);

        }

    }

}
