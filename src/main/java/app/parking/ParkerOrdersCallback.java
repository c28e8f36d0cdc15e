/*
 * Handles the repeating background order refresh: no loading dialog is shown, and failures are
 * dropped. A non-empty result replaces the fragment's orders, and updateView keeps the current
 * index, clamped, instead of re-selecting by car number. An empty result hides the content.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;

import java.util.List;

class ParkerOrdersCallback extends ApiCallback {
	
	final DaiboOrderDetailFragment fragment;
	ParkerOrdersCallback(DaiboOrderDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		handleOrders((List<CommonOrderInfo>)result);
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onFailure(String errorNo, String strMsg) {
		if(fragment.isEnable()){
			
		}
	}
	@SuppressWarnings("unchecked")
	public void handleOrders(List<CommonOrderInfo> arguments) {
		if(fragment.isEnable()){
			if(arguments.size() == 0){
				fragment.contentScroll.setVisibility(View.GONE);
			}else{
				fragment.orders = arguments;
				fragment.contentScroll.setVisibility(View.VISIBLE);
				fragment.updateView(fragment.orders,false);
			} 
		}
	}

}
