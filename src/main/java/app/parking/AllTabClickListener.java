/*
 * Handles a tap on the first tab of the order list. When that tab is not already selected, it
 * marks tab 1 as current, shows its indicator bar, swaps the two text colours, empties the list
 * and requests page 1 with list code "10" through the fragment's shared requestCallback.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;

class AllTabClickListener implements View.OnClickListener {
    final OrderRecordFragment owner;

    AllTabClickListener(final OrderRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected does nothing, so repeated taps send no
        // duplicate requests.
        if (owner.currentTab != 1) {
            owner.currentTab = 1;
            owner.allParksBar.setVisibility(View.VISIBLE);
            owner.myCollectionsBar.setVisibility(View.INVISIBLE);

            owner.unpaidText.setTextColor(owner.getResources().getColor(R.color.color_33_33_33));
            owner.paidText.setTextColor(owner.getResources().getColor(R.color.color_69_69));
            // Rows are cleared and the request starts again from page 1.
            owner.adapter.clear();
            owner.allPage = 1;
            Request.getMonthlyEquityList(owner.getActivity(), owner.TAG, owner.orderType, owner.customerId, "10",
                    owner.allPage + "",
                    owner.requestCallback);
        }
    }
}
