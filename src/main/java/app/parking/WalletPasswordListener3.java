/*
 * Receives the password typed in the wallet dialog and sends the wallet payment for the current
 * order, handled by WalletPayCallback2; an empty or null password sends nothing.
 */
package app.parking;

import android.text.TextUtils;

import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.WalletPasswordInputDialog;

class WalletPasswordListener3 implements WalletPasswordInputDialog.OnBtnListener {
    final TemporaryPayFragment3 fragment;

    WalletPasswordListener3(TemporaryPayFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String pwd) {
        if (!TextUtils.isEmpty(pwd)) {
            Request.walletPay(this.fragment.getActivity(), this.fragment.TAG, this.fragment.orderInfo.getOrderId(), pwd, new WalletPayCallback2(this));
        }
    }
}
