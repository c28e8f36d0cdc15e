/*
 * Handles an appointment submission for AppointmentParkingFragment. It shows a loading dialog at
 * start and opens the confirm page on success. On failure it shows the message and, when the error
 * code is "1", opens the calendar. Each step runs only while the fragment reports isEnable.
 */
package app.parking;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.view.LoadingDialog;

class SubmitCallback2 extends ApiCallback {
	final AppointmentParkingFragment fragment;

	LoadingDialog loadingDialog;


	SubmitCallback2(AppointmentParkingFragment appointmentParkingFragment) {
		fragment = appointmentParkingFragment;
	}

	@Override
	public void onStart() {
		if (fragment.isEnable()) {
			loadingDialog = LoadingDialog.show(fragment.getActivity());
		}
	}

	@Override
	public void onSuccess(Object result) {
		onSubmitted((String) result);
	}

	public void onSubmitted(String ParkingOrderId) {
		if (fragment.isEnable()) {
			loadingDialog.dismiss();
			fragment.openConfirmPage();
		}
	}


	@Override
	public void onFailure(String errorNo, String message) {
		if (fragment.isEnable()) {
			loadingDialog.dismiss();
			fragment.showToast(message);
			if ("1".equals(errorNo)){
				fragment.showCalendar();
			}
		}
	}
}
