/*
 * Switches the order-record screen to its first tab when that tab's layout is tapped. It writes
 * the tab state, page counter and views directly on the owning fragment.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;

class AllParksTabClickListener implements View.OnClickListener {
    final OrderRecordFragment2 owner;

    AllParksTabClickListener(OrderRecordFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Acts only on a real tab change. Highlights tab 1, clears the rows and reloads type "10"
        // from page 1.
        if (!(owner.tabType == 1)) {
            owner.tabType = 1;
            owner.barAllParks.setVisibility(View.VISIBLE);
            owner.barMyCollections.setVisibility(View.INVISIBLE);
            owner.textDaiPay.setTextColor(owner.getResources().getColor(R.color.color_33_33_33));
            owner.textYiPay.setTextColor(owner.getResources().getColor(R.color.color_69_69));
            // Clearing the adapter first keeps rows of the other tab from mixing with the reloaded
            // list.
            owner.orderAdapter.clear();
            // Resets pageAll before the request so that OrderLoadMoreListener2 later asks for this
            // tab's pages from a fresh counter.
            owner.pageAll = 1;
            Request.getXiCheList(owner.getActivity(), owner.TAG, owner.customerId, "10", "" + owner.pageAll, owner.orderCallback);
        }
    }
}
