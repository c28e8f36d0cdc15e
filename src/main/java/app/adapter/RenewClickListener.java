/*
 * Forwards a renewal-button click to ParkingQueryAdapter's renew listener with the ParkingInfo
 * captured when the row was bound; with no listener set, the click is ignored.
 */
package app.adapter;

import android.view.View;

import com.lorrato.pshare.model.ParkingInfo;

class RenewClickListener implements View.OnClickListener {
    final ParkingQueryAdapter adapter;
    final ParkingInfo info;

    RenewClickListener(ParkingQueryAdapter adapter, ParkingInfo info){
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
            if (adapter.listener != null) {
                adapter.listener.onRenew(info);
            }
    }
}
