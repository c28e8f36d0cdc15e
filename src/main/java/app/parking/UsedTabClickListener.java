/*
 * Switches VoucherListFragment to status 2 when its tab is tapped. It highlights that tab's
 * indicator and text, dims the other two, empties the list and requests page 1 of voucher type "1"
 * into the shared dataCallback.
 */
package app.parking;

import android.util.Log;
import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;

class UsedTabClickListener implements View.OnClickListener {
    final VoucherListFragment fragment;

    UsedTabClickListener(VoucherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // A tap on the tab already shown does nothing, so the list is not reloaded.
        if (fragment.status != 2) {
            Log.e(fragment.TAG, "2222222222222");
            fragment.status = 2;
            fragment.noDataView.setVisibility(View.INVISIBLE);
            fragment.failureView.setVisibility(View.INVISIBLE);
            fragment.hasDataView.setVisibility(View.VISIBLE);
            fragment.hasDataText.setTextColor(fragment.getResources().getColor(R.color.color_33_33_33));
            fragment.noDataText.setTextColor(fragment.getResources().getColor(R.color.color_69_69));
            fragment.failureText.setTextColor(fragment.getResources().getColor(R.color.color_69_69));
            // The list is emptied before the request and the reply adds into it. The request
            // starts again from page 1.
            fragment.adapter.clear();
            fragment.usedPage = 1;
            fragment.adapter.notifyDataSetChanged();
            // VouchersCallback then moves usedPage to 2 after a full page of 10, or to -1
            // otherwise.
            Request.queryVoucherPage(fragment.getActivity(), fragment.TAG, fragment.customerInfo.getCustomer_Id(), "1", fragment.usedPage + "", fragment.dataCallback);
        }

    }
}
