/*
 * Receives parking search results for ParkingSearchFragment. When the request starts it clears the
 * old rows and shows a loading dialog. On success it marks the saved home and company parkings,
 * fills the adapter and closes the dialog; a failure closes the dialog and shows a fixed toast.
 */
package app.parking;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.List;

class ParkingSearchCallback extends ApiCallback {
	final ParkingSearchFragment fragment;

	LoadingDialog loadingDialog;


	ParkingSearchCallback(ParkingSearchFragment parkingSearchFragment) {
		fragment = parkingSearchFragment;
	}

	@Override
	public void onStart() {
		fragment.adapter.clear();
		loadingDialog = LoadingDialog.show(fragment.getActivity());

	}

	@Override
	public void onSuccess(Object result) {
		onParkingsFound((List<Parking>) result);
	}

	public void onParkingsFound(List<Parking>parkings){
		// Uses the same marking rule as the home list: isHome 1 for the first parking matching the
		// home id and 2 for the company id, and an empty id skips its loop.
		if (!fragment.homeParkingId.equals("")) {
			for (Parking parking : parkings) {
				if (parking.getParkingId().equals(fragment.homeParkingId)) {
					parking.isHome = 1;
					break;
				}
			}
		}

		if (!fragment.companyParkingId.equals("")){
			for (Parking parking:parkings) {
				if (parking.getParkingId().equals(fragment.companyParkingId)) {
					parking.isHome = 2;
					break;
				}
			}
		}
		fragment.adapter.addAll(parkings);
		loadingDialog.dismiss();

	}

	@Override
	public void onFailure(String errorNo, String message) {
		loadingDialog.dismiss();
		fragment.showToast(R.string.not_search_current_address_try_other);
	}
}
