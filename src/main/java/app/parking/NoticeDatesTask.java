/*
 * Loads the notice list for the banner carousel. onStart shows a loading dialog. A successful
 * reply replaces the fragment's notices and calls showBanners, and a failure shows the failure
 * message.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.model.NoticeDate;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.List;

class NoticeDatesTask extends com.lorrato.pshare.api.task.ApiCallback {

	LoadingDialog loadingDialog ;
	final CarStewardFragment fragment;

	NoticeDatesTask(CarStewardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object data) {

		List<NoticeDate>  noticeDates=  (List<NoticeDate>) data;

		handleNoticeDates(noticeDates);
	}

	@Override
	public void onStart() {

		if(fragment.isEnable()){
			loadingDialog = LoadingDialog.create(fragment.getActivity());
			loadingDialog.show();
		}
	}

	public void handleNoticeDates( List<NoticeDate>  noticeDates) {

		if(fragment.isEnable()){
			// Notices are set before showBanners so that it reads the new list; a null list would
			// throw at the size log below.
			fragment.notices = noticeDates;
			loadingDialog.dismiss();
			Log.e("CarStewardFragment","noticeDates.size ="+noticeDates.size());
			fragment.showBanners();
		}
	}

	@Override
	public void onFailure(String errorCode, String msg) {

		if(fragment.isEnable()){
			loadingDialog.dismiss();
			fragment.showToast(msg);
		}
	}
}
