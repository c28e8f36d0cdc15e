/*
 * Receives the password entered in the wallet password dialog. When it is non-empty, it requests a
 * wallet payment for the fragment's current order, answered by a new WalletPayTask. An empty entry
 * sends nothing and leaves the order as it is.
 */
package app.parking2;

import android.text.TextUtils;

import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.WalletPasswordInputDialog;

class WalletPasswordListener implements WalletPasswordInputDialog.OnBtnListener {
    final TemporaryPayFragment fragment;
    WalletPasswordListener(TemporaryPayFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(String password) {
        if (!TextUtils.isEmpty(password)) {
            Request.walletPay(fragment.getActivity(),fragment.TAG,fragment.orderInfo.getOrderId(),password,  new WalletPayTask(this));
        }
    }
}
