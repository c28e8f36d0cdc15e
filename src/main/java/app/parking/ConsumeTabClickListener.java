/*
 * Switches the transaction record screen to the consumption tab (tabType 2) by moving the
 * indicator bar, swapping the label colours and refilling the shared list. Orders already fetched
 * for this tab are reused from consumeOrders. Only when none are cached does it request the
 * current consumePage, and the shared order callback appends the result.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;

class ConsumeTabClickListener implements View.OnClickListener {
    final TransactionRecordFragment fragment;

    ConsumeTabClickListener(TransactionRecordFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // Clicking the tab that is already active does nothing, so the list is not cleared and
        // reloaded.
        if (fragment.tabType != 2) {
            fragment.tabType = 2;
            fragment.allParksBar.setVisibility(View.INVISIBLE);
            fragment.myCollectionsBar.setVisibility(View.VISIBLE);
            fragment.paidText.setTextColor(fragment.getResources().getColor(R.color.color_33_33_33));
            fragment.unpaidText.setTextColor(fragment.getResources().getColor(R.color.color_69_69));
            fragment.recordAdapter.clear();
            if (fragment.consumeOrders.isEmpty()) {
                Request.getOrderConsumlist(fragment.getActivity(), fragment.TAG, fragment.customerId, fragment.consumePage + "",
                        fragment.orderCallback);
            } else {
                fragment.recordAdapter.addAll(fragment.consumeOrders);
            }
        }
    }
}
