/*
 * Opens a two-button dialog for choosing the stop-car type. The left button makes the fragment's
 * setDefaultScan send "1" and the right button sends "2". Both button listeners reach the fragment
 * through this object.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.CompanyOrPersonDialog;

class StopCarTypeClickListener implements View.OnClickListener {
    final ParkingInfoFragment fragment;

    StopCarTypeClickListener(ParkingInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CompanyOrPersonDialog mDialog = CompanyOrPersonDialog.create(fragment.getActivity());
        mDialog.show(R.string.set_stop_car_type);
        mDialog.setLeftListener(new StopCarTypeLeftListener(this));
        mDialog.setRightListener(new StopCarTypeRightListener(this));
    }
}
