/*
 * Button handler for the wallet password dialog. It sends a payParking request for the fragment's
 * order with the entered password and the amount captured when the dialog opened. An empty entry
 * shows a toast instead.
 */
package app.parking;

import android.text.TextUtils;
import android.util.Log;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.WalletPasswordInputDialog;

class WalletPasswordListener implements WalletPasswordInputDialog.OnBtnListener {

    /**
     * This is the amount passed to showPasswordDialog. It is sent unchanged as the payment price.
     */
    final String price;

    final TemporaryPayFragment owner;

    WalletPasswordListener(TemporaryPayFragment owner, String price) {
        this.owner = owner;
        this.price = price;
    }

    @Override
    public void onClick(String string) {
        // Only emptiness is checked here: any non-empty entry is sent as the password.
        if (!TextUtils.isEmpty(string)) {
            Log.e(owner.TAG, "mOrderInfo.getOrder_id() =" + owner.parkFee.getOrder_id());
            Request.payParking(owner.getActivity(), owner.TAG, owner.parkFee.getOrder_id(), string, price, new PayParkingCallback(this));
        } else {
            owner.showToast(R.string.wallet_pay_password_must_6);
        }
    }
}
