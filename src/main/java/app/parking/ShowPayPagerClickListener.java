/*
 * Click listener that only makes the pay pager visible; updateOrderView hides it again in every
 * branch except the state "2" one.
 */
package app.parking;

import android.view.View;

class ShowPayPagerClickListener implements View.OnClickListener {
    final OrderDetailFragment2 fragment;

    ShowPayPagerClickListener(OrderDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.payPagerLayout.setVisibility(View.VISIBLE);
    }
}
