/*
 * Handles the confirm button of the dialog that CarListCallback3 shows when the car list fails to
 * load, by opening CarListFragment inside the map fragment.
 */
package app.parking;

import android.os.Bundle;
import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class AddCarClickListener2 implements CommonDialog.OnButtonClickListener {
    final CarListCallback3 callback;

    AddCarClickListener2(CarListCallback3 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Bundle param = new Bundle();
        param.putString("CarListFragment", "UserCenterFragment");
        callback.host.replaceFragment(CarListFragment.class, param);
    }
}
