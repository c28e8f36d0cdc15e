package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.LoadingDialog;

/**
 * After a successful cancel, the order list replaces this screen, and the cancel questionnaire
 * shows over it (submitting it goes back to the list).
 */
class CancelOrderCallback extends ApiCallback {
	
	final DaiboOrderDetailFragment fragment;
	LoadingDialog dialog;
	
	CancelOrderCallback(DaiboOrderDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		onCancelSuccess((String)result);
	}

	@Override
	public void onStart() {
		// Shows a loading dialog until the request ends. Both result handlers dismiss it.
		if(fragment.isEnable()){
			dialog = LoadingDialog.create(fragment.getActivity());
			dialog.show();
		}
	}

	public void onCancelSuccess(String arguments) {
		if(fragment.isEnable()){
			dialog.dismiss();
			fragment.replaceFragment(ParkingRecordFragment.class);
			fragment.replaceFragment(CancelQuestionnaireFragment.class);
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
