/*
 * Listens for the confirm button of the dialog built by HomeFragment.createParkDialog and keeps a
 * reference to that fragment.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.view.CommonDialog;

class ConfirmClickListener implements CommonDialog.OnButtonClickListener {
    final HomeFragment home;

    ConfirmClickListener(HomeFragment homeFragment) {
        this.home = homeFragment;
    }

    @Override
    public void onClick(View buttonView) {
    }
}
