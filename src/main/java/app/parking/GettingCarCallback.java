package app.parking;

import android.os.Bundle;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.DaiboGetCarDialog;
import com.lorrato.pshare.view.LoadingDialog;

/**
 * When the car is requested, copies the returned amounts into the shown order and offers the
 * payment screen.
 */
class GettingCarCallback extends ApiCallback {
	
	final DaiboOrderDetailFragment fragment;
	LoadingDialog dialog;
	GettingCarCallback(DaiboOrderDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		onGettingCarSuccess((CommonOrderInfo)result);
	}

	@Override
	public void onStart() {
		if(fragment.isEnable()){
			dialog = LoadingDialog.show(fragment.getActivity());
		}
	}
	public void onGettingCarSuccess(CommonOrderInfo arguments) {
		if(fragment.isEnable()){
			dialog.dismiss();
			// Reads the order at currentIndex when the reply arrives. The 5 s refresh may have
			// replaced orders since the request was made.
			CommonOrderInfo commonOrderInfo = fragment.orders.get(fragment.currentIndex);
			commonOrderInfo.setAmountPayable(arguments.getAmountPayable());
			commonOrderInfo.setAmountDiscount(arguments.getAmountDiscount());
			commonOrderInfo.setAmountPaid(arguments.getAmountPaid());
			
			final Bundle bundle = new Bundle();
			// The order, now carrying the returned payable, discount and paid amounts, goes to
			// TemporaryPayFragment2 from the get-car dialog, which shows when the car is back and
			// what it costs.
			bundle.putParcelable("orderInfo", commonOrderInfo);
			DaiboGetCarDialog getCarDialog = DaiboGetCarDialog.create(fragment.getActivity());
			getCarDialog.setOnButtonClickListener(new DaiboGetCarDialog.OnButtonClickListener() {
				@Override
				public void onClick() {
					fragment.replaceFragment(TemporaryPayFragment2.class, bundle);
				}
			});
			getCarDialog.showDialog(arguments.getOrderEndDate(), arguments.getAmountPayable());
		}
	}
	@Override
	public void onFailure(String errorNo, String strMsg) {
		if(fragment.isEnable()){
			dialog.dismiss();
			fragment.showToast(strMsg);
		}
	}

}
