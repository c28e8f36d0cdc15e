/*
 * Loads car-wash cars for the fragment and appends them to xiCars. When the reply holds exactly
 * two entries, CarWashFragment opens with parkingId and the full xiCars list. Any other count, or
 * a failure, calls showComingSoon.
 */
package app.parking;

import android.os.Bundle;
import android.os.Parcelable;

import com.lorrato.pshare.model.XiCar;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
class XiCarListTask extends com.lorrato.pshare.api.task.ApiCallback {

	LoadingDialog loadingDialog ;
	final CarStewardFragment fragment;
	
	XiCarListTask(CarStewardFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(Object data) {

		List<XiCar>  cars=  (List<XiCar>) data;

		handleXiCars(cars);
	}
	
	@Override
	public void onStart() {

		if(fragment.isEnable()){
			loadingDialog = LoadingDialog.show(fragment.getActivity());
		}
	}
	
	
	public void handleXiCars( List<XiCar>  cars) {
		
		if(fragment.isEnable()){
			loadingDialog.dismiss();
			
			// xiCars is not cleared here, so repeated calls accumulate; the size test looks only
			// at this reply.
			fragment.xiCars.addAll(cars);
			
			if (cars.size() == 2) {
				Bundle bundle = new Bundle();
				bundle.putString("parkingId", fragment.parkingId);
				// The cast needs xiCars to be an ArrayList at runtime, or it throws
				// ClassCastException.
				bundle.putParcelableArrayList("xiCars", (ArrayList<? extends Parcelable>) fragment.xiCars);
				fragment.replaceFragment(CarWashFragment.class, "XiCheFragment", bundle);

			}else {
				
				fragment.showComingSoon();
			}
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
