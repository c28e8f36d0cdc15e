package app.parking;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lorrato.pshare.model.CommonOrderInfo;

/**
 * Opens the detail screen for a tapped order; the screen chosen depends on the active tab.
 */
class ParkingRecordItemClickListener implements AdapterView.OnItemClickListener {
    final ParkingRecordFragment fragment;

    ParkingRecordItemClickListener(ParkingRecordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has
     * been clicked.
     * <p>
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e(fragment.TAG, "====" + position);
        // Position 0 never opens anything. Every other position is read through getItemAtPosition,
        // so indexes follow the list view, not the adapter alone.
        if (position != 0) {
            if (fragment.tabMode == 1) {
                CommonOrderInfo orderInfo = (CommonOrderInfo) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("orderInfo", orderInfo);
                // History orders open TemporaryOrderDetailFragment, and finished orders open
                // OrderDetailFragment under its own tag. Both get the order as the "orderInfo"
                // parcelable.
                fragment.replaceFragment(TemporaryOrderDetailFragment.class, bundle);
            } else {
                CommonOrderInfo orderInfo = (CommonOrderInfo) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("orderInfo", orderInfo);
                fragment.replaceFragment(OrderDetailFragment.class, "DaiBoHistoryOrderDetailsFragment", bundle);
            }
        }
    }
}
