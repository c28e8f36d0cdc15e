/*
 * Forwards a parking picked inside a ParkingListAdapter row to ParkingListFragment.selectParking.
 */
package app.parking;

import app.adapter.ParkingListAdapter;

import com.lorrato.pshare.model.Parking;

class ParkingSelectListener2 implements ParkingListAdapter.OnParkingClickListener {

    final ParkingListFragment owner;

    ParkingSelectListener2(ParkingListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(Parking parking) {
        owner.selectParking(parking);
    }
}
