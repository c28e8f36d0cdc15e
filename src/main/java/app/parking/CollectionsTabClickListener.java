package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;

class CollectionsTabClickListener implements View.OnClickListener {
    final OrderRecordFragment2 owner;

    CollectionsTabClickListener(OrderRecordFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Acts only on a real tab change. Highlights tab 2, swaps the text colors, clears the rows
        // and reloads type "11" from page 1.
        if (!(owner.tabType == 2)) {
            owner.tabType = 2;
            owner.barAllParks.setVisibility(View.INVISIBLE);
            owner.barMyCollections.setVisibility(View.VISIBLE);

            owner.textYiPay.setTextColor(owner.getResources().getColor(R.color.color_33_33_33));
            owner.textDaiPay.setTextColor(owner.getResources().getColor(R.color.color_69_69));
            owner.orderAdapter.clear();
            owner.pageCollections = 1;
            Request.getXiCheList(owner.getActivity(), owner.TAG, owner.customerId, "11", "" + owner.pageCollections, owner.orderCallback);
        }
    }
}
