/*
 * Tap handler for the car list: normally it opens the car settings screen for the tapped car, but
 * when the host was opened with a non-empty "illegal" argument it returns the car's plate as a
 * RESULT_OK result and closes the list instead.
 */
package app.parking;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lorrato.pshare.model.AddCarInfo;
import com.lorrato.pshare.model.CarList;

class CarItemClickListener implements AdapterView.OnItemClickListener {
    final CarListFragment host;

    CarItemClickListener(CarListFragment fragment) {
        host = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Log.e(host.TAG, "position:" + position);
        // Position 0 is the list header, so taps on it are ignored.
        if (position != 0) {
            AddCarInfo carInfo = (AddCarInfo) parent.getItemAtPosition(position);
            if (TextUtils.isEmpty(host.illegalType)) {
                Bundle args = new Bundle();
                args.putParcelable("AddCarInfo", carInfo);
                host.replaceFragment(CarSetFragment.class, host.TAG, args);
            } else {
                // Only the plate number is copied into the returned CarList; its other fields stay
                // unset.
                CarList carList = new CarList();
                carList.setCar_number(carInfo.getCarNumber());
                Bundle bundle = new Bundle();
                bundle.putParcelable("carList", carList);
                host.setResult(Activity.RESULT_OK, bundle);
                host.popBackStack();
            }
        }
    }
}
