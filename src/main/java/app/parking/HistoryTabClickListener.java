/*
 * On click, switches ParkingRecordFragment to the history tab (mode 1). Clicking while that tab is
 * already showing does nothing, which avoids rebuilding the list.
 */
package app.parking;

import android.view.View;

class HistoryTabClickListener implements View.OnClickListener {
    final ParkingRecordFragment fragment;

    HistoryTabClickListener(ParkingRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.tabMode != 1) fragment.showHistoryTab();
    }
}
