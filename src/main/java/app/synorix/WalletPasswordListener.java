/*
 * Takes the wallet password typed into WalletPasswordInputDialog and sends Request.walletPay for
 * the current order, with WalletPayCallback handling the reply; an empty entry sends nothing.
 */
package app.synorix;

import android.text.TextUtils;

import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.WalletPasswordInputDialog;

class WalletPasswordListener implements WalletPasswordInputDialog.OnBtnListener{


    final TemporaryPayFragment fragment;
    WalletPasswordListener(TemporaryPayFragment i){
        fragment = i;
    }

    @Override
    public void onClick(String value) {
        if (!TextUtils.isEmpty(value)) {
            Request.walletPay(fragment.getActivity(), fragment.TAG, fragment.orderInfo.getOrderId(), value, new WalletPayCallback(this));
        }
    }
}
