/*
 * Handles the wallet payment response, reaching the fragment through the password listener that
 * created it. On success it disables the pay button and coupon row, shows a success message, and
 * reports the order as paid through orderPaid with type "17". On failure it shows the message and
 * cancels the order.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.LoadingDialog;

class WalletPayCallback3 extends ApiCallback {
	LoadingDialog loadingDialog;
	final WalletPasswordListener4 parentListener;

	WalletPayCallback3(WalletPasswordListener4 listener) {
		this.parentListener = listener;
	}

	@Override
	public void onSuccess(Object result) {
		onPaid((String) result);
	}

	@Override
	public void onStart() {
		if (this.parentListener.fragment.isEnable()) {
			this.loadingDialog = LoadingDialog.show(this.parentListener.fragment.getActivity());
		}
	}

	public void onPaid(String vehicle) {
		if (this.parentListener.fragment.isEnable()) {
			// This dismisses the dialog that onStart created while the fragment was enabled.
			this.loadingDialog.dismiss();
			// The button is disabled so the paid order cannot be submitted again from this screen.
			this.parentListener.fragment.payButton.setEnabled(false);
			this.parentListener.fragment.payButton.setText(R.string.payment_success);
			this.parentListener.fragment.couponLayout.setEnabled(false);
			this.parentListener.fragment.showToast(R.string.payment_success);
			Request.orderPaid(this.parentListener.fragment.getActivity(), this.parentListener.fragment.TAG, this.parentListener.fragment.orderInfo.getOrderId(), "17", new OrderPaidCallback4(this));
		}
	}

	@Override
	public void onFailure(String errorCode, String message) {
		if (this.parentListener.fragment.isEnable()) {
			this.loadingDialog.dismiss();
			this.parentListener.fragment.showToast(message);
			// A failed wallet payment also cancels the order on the server through cancelOrder.
			this.parentListener.fragment.cancelOrder();
		}
	}
}
