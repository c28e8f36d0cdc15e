/*
 * Handles the order-creation request sent from TemporaryPayFragment4.initViews. On start it shows
 * a loading dialog while the fragment is enabled. On success it stores the returned order, clears
 * any selected coupon and shows the amounts; on failure it clears the coupon and shows the server
 * message.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.LoadingDialog;

class CreateOrderCallback extends ApiCallback {
	LoadingDialog loadingDialog;
	final TemporaryPayFragment4 fragment;

	CreateOrderCallback(TemporaryPayFragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		onOrderCreated((CommonOrderInfo) result);
	}

	@Override
	public void onStart() {
		if (this.fragment.isEnable()) {
			this.loadingDialog = LoadingDialog.create(this.fragment.getActivity());
			this.loadingDialog.show();
		}
	}

	public void onOrderCreated(CommonOrderInfo info) {

		if (this.fragment.isEnable()) {
			Log.e(this.fragment.TAG, "commonOrderInfo:==" + info.toString());
			this.fragment.orderInfo = info;
			// The dialog dismissed here is the one onStart created, which it does only while the
			// fragment is enabled.
			this.loadingDialog.dismiss();
			this.fragment.selectedCoupon = null;
			this.fragment.bindOrderAmounts();
		}
	}

	@Override
	public void onFailure(String errorCode, String message) {
		if (this.fragment.isEnable()) {
			this.fragment.selectedCoupon = null;
			this.loadingDialog.dismiss();
			this.fragment.showToast(message);
		}
	}
}
