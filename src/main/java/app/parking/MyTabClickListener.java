/*
 * Handles a tap on the second tab of the order list. When that tab is not already selected, it
 * marks tab 2 as current, shows its indicator bar, swaps the two text colours, empties the list
 * and requests page 1 with list code "11" through the fragment's shared requestCallback.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;

class MyTabClickListener implements View.OnClickListener {
    final OrderRecordFragment owner;

    MyTabClickListener(final OrderRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected does nothing, so repeated taps send no
        // duplicate requests.
        if (owner.currentTab != 2) {
            owner.currentTab = 2;
            owner.allParksBar.setVisibility(View.INVISIBLE);
            owner.myCollectionsBar.setVisibility(View.VISIBLE);

            owner.paidText.setTextColor(owner.getResources().getColor(R.color.color_33_33_33));
            owner.unpaidText.setTextColor(owner.getResources().getColor(R.color.color_69_69));
            // Rows are cleared and the request starts again from page 1.
            owner.adapter.clear();
            owner.myPage = 1;
            Request.getMonthlyEquityList(owner.getActivity(), owner.TAG, owner.orderType, owner.customerId, "11",
                    owner.myPage + "",
                    owner.requestCallback);
        }
    }
}
