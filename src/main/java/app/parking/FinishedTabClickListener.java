/*
 * On click, switches ParkingRecordFragment to the finished-orders tab (mode 2). Clicking while
 * that tab is already showing does nothing, which avoids rebuilding the list.
 */
package app.parking;

import android.view.View;

class FinishedTabClickListener implements View.OnClickListener {
    final ParkingRecordFragment fragment;

    FinishedTabClickListener(ParkingRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.tabMode != 2) fragment.showFinishedTab();
    }
}
