/*
 * Passes the title, description, amount and notify URL to PlaceOrderCallback, and supplies the
 * order id from the fragment's current orderInfo, or an empty string while no order exists.
 */
package app.parking;

import mobi.brisatia.mobile.sdk.pay.PlaceOrderCallback;

class RechargeOrderCallback extends PlaceOrderCallback {
    final RechargeFragment fragment;

    RechargeOrderCallback(RechargeFragment fragment, String title, String desc, String amount, String notifyUrl) {
        super(title, desc, amount, notifyUrl);
        this.fragment = fragment;
    }

    @Override
    public String getOrderId() {
        return fragment.orderInfo != null ? fragment.orderInfo.getOrderId() : "";
    }
}
