/*
 * Receives the wallet password typed into the dialog opened by payWithWallet and sends it with the
 * order id through Request.walletPay. An empty or null entry sends nothing and leaves the dialog's
 * outcome to the dialog.
 */
package app.parking;

import android.text.TextUtils;

import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.WalletPasswordInputDialog;

class WalletPasswordListener2 implements WalletPasswordInputDialog.OnBtnListener{
    final TemporaryPayFragment2 fragment;
    WalletPasswordListener2(TemporaryPayFragment2 temporaryPayFragment2) {
        this.fragment=temporaryPayFragment2;
    }

    @Override
    public void onClick(String result) {
        if (!TextUtils.isEmpty(result)) {
            Request.walletPay(fragment.getActivity(), fragment.TAG, fragment.orderInfo.getOrderId(), result, new WalletPayCallback(this));
        }
    }
}
