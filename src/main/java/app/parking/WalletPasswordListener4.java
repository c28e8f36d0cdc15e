/*
 * Receives the password typed in the wallet dialog that TemporaryPayFragment4.thridPay opens. For
 * a non-empty password it sends the wallet payment request for the fragment's current order, and
 * WalletPayCallback3 handles the response.
 */
package app.parking;

import android.text.TextUtils;

import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.WalletPasswordInputDialog;

class WalletPasswordListener4 implements WalletPasswordInputDialog.OnBtnListener {

	final TemporaryPayFragment4 fragment;

	WalletPasswordListener4(TemporaryPayFragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(String password) {
		// An empty or null password sends nothing.
		if (!TextUtils.isEmpty(password)) {
			Request.walletPay(this.fragment.getActivity(), this.fragment.TAG, this.fragment.orderInfo.getOrderId(), password, new WalletPayCallback3(this));
		}
	}
}
