package app.parking;

import android.util.Log;
import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;

/**
 * Switches the voucher list to tab 3, which queries type "2".
 */
class ExpiredTabClickListener implements View.OnClickListener {
    final VoucherListFragment fragment;

    ExpiredTabClickListener(VoucherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Tapping the tab already shown does nothing, so no duplicate request is sent.
        if (fragment.status != 3) {
            Log.e(fragment.TAG, "333333333333333");
            fragment.status = 3;
            fragment.noDataView.setVisibility(View.INVISIBLE);
            fragment.hasDataView.setVisibility(View.INVISIBLE);
            fragment.failureView.setVisibility(View.VISIBLE);
            fragment.failureText.setTextColor(fragment.getResources().getColor(R.color.color_33_33_33));
            fragment.noDataText.setTextColor(fragment.getResources().getColor(R.color.color_69_69));
            fragment.hasDataText.setTextColor(fragment.getResources().getColor(R.color.color_69_69));
            // The list is emptied before the request and the reply adds into it. The request
            // starts again from page 1, since expiredPage may be a later page or -1 once the tab
            // has run out.
            fragment.adapter.clear();
            fragment.expiredPage = 1;
            fragment.adapter.notifyDataSetChanged();
            Request.queryVoucherPage(fragment.getActivity(), fragment.TAG, fragment.customerInfo.getCustomer_Id(), "2", fragment.expiredPage + "", fragment.dataCallback);
        }

    }
}
