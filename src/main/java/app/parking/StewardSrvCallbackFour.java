/*
 * Callback for CarStewardFragment's position 8 service request. It shows a loading dialog while
 * the request runs, then stores the reply in srvInfo8 and opens its dialog, or shows the
 * coming-soon notice on failure. Each step is skipped when the fragment's isEnable is false.
 */
package app.parking;

import com.lorrato.pshare.model.StewardSrvInfo;
import com.lorrato.pshare.view.LoadingDialog;
import com.lorrato.pshare.api.task.ApiCallback;

class StewardSrvCallbackFour extends ApiCallback{
    final CarStewardFragment fragment;
	LoadingDialog loadingDialog;
	StewardSrvCallbackFour(CarStewardFragment fragment) {
		this.fragment = fragment;
		// The loading dialog is built here, when the request is made, using the fragment's
		// activity at that moment.
		loadingDialog = LoadingDialog.create(fragment.getActivity());
	}
	@Override
	public void onStart() {
		if(fragment.isEnable()){
			loadingDialog.show();
		}
	}

	@Override
	public void onSuccess(Object content) {
		onSrvLoaded((StewardSrvInfo)content);
	}

	public void onSrvLoaded(StewardSrvInfo srvInfo){
		if(fragment.isEnable()){
			loadingDialog.dismiss();
			fragment.srvInfo8 = srvInfo;
			fragment.showServiceDialog(fragment.srvInfo8);
		}
	}
	
	@Override
	public void onFailure(String errorNo, String strMsg) {
		if(fragment.isEnable()){
			loadingDialog.dismiss();
			fragment.showComingSoon();
		}
	}

}
