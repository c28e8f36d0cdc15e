/*
 * Fetches steward service info. The loading dialog is created in the constructor and shown on
 * start. Success stores the info in srvInfo4 and opens the service dialog with it, while failure
 * calls showComingSoon.
 */
package app.parking;

import com.lorrato.pshare.model.StewardSrvInfo;
import com.lorrato.pshare.view.LoadingDialog;

@SuppressWarnings("rawtypes")
class StewardInfoTask extends com.lorrato.pshare.api.task.ApiCallback {

	LoadingDialog loadingDialog ;
	final CarStewardFragment fragment;
	
	StewardInfoTask(CarStewardFragment fragment) {
		this.fragment = fragment;
		// Because the dialog is built here, the fragment must already have an activity when the
		// task is constructed.
		loadingDialog = LoadingDialog.create(fragment.getActivity());
	}
	
	@Override
	public void onSuccess(Object data) {

		StewardSrvInfo info =  (StewardSrvInfo) data;
		
		applyStewardInfo(info);
}
	
	@Override
	public void onStart() {
		
		if(fragment.isEnable()){
			loadingDialog.show();
		}
	}
	
	public void applyStewardInfo(StewardSrvInfo info) {
		
		if(fragment.isEnable()){
			loadingDialog.dismiss();
			fragment.srvInfo4 = info;
			fragment.showServiceDialog(fragment.srvInfo4);
		}
	}
	
	@Override
	public void onFailure(String errorCode, String msg) {
		
		if(fragment.isEnable()){
			loadingDialog.dismiss();
			fragment.showComingSoon();
		}
	}
}
