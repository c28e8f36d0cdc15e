/*
 * Switches the transaction record screen to the recharge tab (tabType 1), mirroring the
 * consumption tab listener. It shows this tab's bar, swaps the label colours and clears the
 * adapter. It then shows the cached rechargeOrders again, or requests the current rechargePage
 * through the shared order callback when none are cached.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;

class RechargeTabClickListener implements View.OnClickListener {
    final TransactionRecordFragment fragment;

    RechargeTabClickListener(TransactionRecordFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (fragment.tabType != 1) {
            fragment.tabType = 1;
            fragment.allParksBar.setVisibility(View.VISIBLE);
            fragment.myCollectionsBar.setVisibility(View.INVISIBLE);
            fragment.unpaidText.setTextColor(fragment.getResources().getColor(R.color.color_33_33_33));
            fragment.paidText.setTextColor(fragment.getResources().getColor(R.color.color_69_69));

            // Both tabs share one adapter, so it is emptied before this tab's rows go in.
            fragment.recordAdapter.clear();
            if (fragment.rechargeOrders.isEmpty()) {
                Request.getOrderRechargelist(fragment.getActivity(), fragment.TAG, fragment.customerId, fragment.rechargePage + "",
                        fragment.orderCallback);
            } else {
                fragment.recordAdapter.addAll(fragment.rechargeOrders);
            }
        }
    }
}
