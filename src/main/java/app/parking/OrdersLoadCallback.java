/*
 * Receives the order list for a load started by the fragment, with a loading dialog shown from
 * onStart until the result. An empty list hides the content. Otherwise the list becomes the
 * fragment's orders and updateView runs.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.List;

class OrdersLoadCallback extends ApiCallback {
	
	final DaiboOrderDetailFragment fragment;
	/**
	 * Forwarded to updateView as selectByCarNumber; the loading dialog is shown whatever its
	 * value.
	 */
	final boolean showLoading;
	LoadingDialog dialog;
	OrdersLoadCallback(DaiboOrderDetailFragment fragment,boolean showLoading){
		this.showLoading = showLoading;
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		handleOrders((List<CommonOrderInfo>)result);
	}

	@Override
	public void onStart() {
		if(fragment.isEnable()){
			dialog = LoadingDialog.show(fragment.getActivity());
		}
	}
	@Override
	public void onFailure(String errorNo, String strMsg) {
		if(fragment.isEnable()){
			fragment.showToast(strMsg);
			dialog.dismiss();
		}
	}
	@SuppressWarnings("unchecked")
	public void handleOrders(List<CommonOrderInfo> arguments) {
		// The dialog and views are touched only while fragment.isEnable() is true, in both the
		// success and failure paths.
		if (fragment.isEnable()) {
			dialog.dismiss();
			if (arguments.size() == 0) {
				fragment.contentScroll.setVisibility(View.GONE);
			} else {
				fragment.orders = arguments;
				fragment.contentScroll.setVisibility(View.VISIBLE);
				fragment.updateView(fragment.orders,showLoading);
			}
		}

	}

}
