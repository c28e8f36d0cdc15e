/*
 * Handles each page of parkings fetched for the home parking screen. It marks the saved home and
 * company parkings, appends the rows to the load-more adapter and then advances or closes the page
 * counter of whichever tab listMode selects. A counter of -1 marks that tab as exhausted, and
 * LoadMoreListener3 reads it to stop paging. Empty results and failures both close the active
 * tab's paging.
 */
package app.parking;

import android.text.TextUtils;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

class HomeParkingCallback extends ApiCallback<List<Parking>> {
	final HomeParkingFragment fragment;
	LoadingDialog loadingDialog;

	HomeParkingCallback(HomeParkingFragment fragment2) {
		fragment = fragment2;
	}

	@Override
	public void onStart() {
		if (fragment.isEnable()) {
			loadingDialog = LoadingDialog.show(fragment.getActivity());
		}
	}

	@Override
	public void onSuccess(List<Parking> result) {
		onParkingsLoaded(result);
	}

	public void onParkingsLoaded(List<Parking> parkings) {
		if (fragment.isEnable()) {
			loadingDialog.dismiss();
		}
		// A null or empty result ends paging for the current tab, and the adapter is handed an
		// empty batch.
		if (parkings == null || parkings.isEmpty()) {
			if (fragment.listMode == 2) {
				fragment.collectionPage = -1;
			} else {
				fragment.allPage = -1;
			}
			fragment.parkingAdapter.addMoreData(new ArrayList());
			return;
		}

		// isHome 1 marks the home parking and 2 marks the company parking; only the first parking
		// in the page whose id matches is marked.
		if (!TextUtils.isEmpty(fragment.homeParkingId)) {
			for (Parking parking : parkings) {
				if (parking.getParkingId().equals(fragment.homeParkingId)) {
					parking.isHome = 1;
					break;
				}
			}
		}
		if (!TextUtils.isEmpty(fragment.companyParkingId)) {
			for (Parking parking : parkings) {
				if (parking.getParkingId().equals(fragment.companyParkingId)) {
					parking.isHome = 2;
					break;
				}
			}
		}
		fragment.parkingAdapter.addMoreData(parkings);
		if (fragment.listMode == 1) {
			fragment.allParkings.addAll(parkings);
		} else {
			fragment.collectionParkings.addAll(parkings);
		}
		// Ten items count as a full page, so another page may follow; 10 results move allPage from
		// 1 to 2, while 7 results set it to -1.
		if (parkings.size() == 10) {
			if (fragment.listMode == 2) {
				fragment.collectionPage++;
			} else {
				fragment.allPage++;
			}

		}else  {
			if (fragment.listMode == 2) {
				fragment.collectionPage = -1;
			} else {
				fragment.allPage = -1;
			}
			fragment.parkingAdapter.addMoreData(new ArrayList());
		}
	}

	@Override
	public void onFailure(String errorCode, String msg) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (fragment.listMode == 2) {
			fragment.collectionPage = -1;
		} else {
			fragment.allPage = -1;
		}
		fragment.parkingAdapter.addMoreData(new ArrayList());
	}
}
