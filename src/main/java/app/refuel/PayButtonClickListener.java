/*
 * On click, starts payment for the fragment's current order card; clicks are ignored until
 * CreateOrderTask has set that card.
 */
package app.refuel;

import android.view.View;

class PayButtonClickListener implements View.OnClickListener {
    final OilPaymentFragment fragment;

    PayButtonClickListener(OilPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.card != null) {
            fragment.startPay(fragment.card);
        }
    }
}
