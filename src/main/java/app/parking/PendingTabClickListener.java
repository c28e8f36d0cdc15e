/*
 * Switches VoucherListFragment to status 1 when its tab is tapped. It highlights that tab's
 * indicator and text, dims the other two, empties the list and requests page 1 of voucher type "0"
 * into the shared dataCallback.
 */
package app.parking;

import android.util.Log;
import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;

class PendingTabClickListener implements View.OnClickListener {
    final VoucherListFragment fragment;

    PendingTabClickListener(VoucherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // A tap on the tab already shown does nothing, so the list is not reloaded.
        if (fragment.status != 1) {
            Log.e(fragment.TAG, "111111111111111");
            fragment.status = 1;
            fragment.hasDataView.setVisibility(View.INVISIBLE);
            fragment.failureView.setVisibility(View.INVISIBLE);
            fragment.noDataView.setVisibility(View.VISIBLE);
            fragment.noDataText.setTextColor(fragment.getResources().getColor(R.color.color_33_33_33));
            fragment.hasDataText.setTextColor(fragment.getResources().getColor(R.color.color_69_69));
            fragment.failureText.setTextColor(fragment.getResources().getColor(R.color.color_69_69));
            // The list is emptied before the request and the reply adds into it. The request
            // starts again from page 1.
            fragment.adapter.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.pendingPage = 1;
            // VouchersCallback then moves pendingPage to 2 after a full page of 10, or to -1
            // otherwise.
            Request.queryVoucherPage(fragment.getActivity(), fragment.TAG, fragment.customerInfo.getCustomer_Id(), "0", fragment.pendingPage + "", fragment.dataCallback);
        }

    }
}
