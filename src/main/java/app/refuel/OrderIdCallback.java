/*
 * Gives PayManager the order id from the fragment's current card each time it is asked, or an
 * empty string when no card is set.
 */
package app.refuel;

import mobi.brisatia.mobile.sdk.pay.PlaceOrderCallback;

class OrderIdCallback extends PlaceOrderCallback {
    final OilPaymentFragment fragment;

    OrderIdCallback(OilPaymentFragment fragment, String companyName, String productName, String amount, String notifyUrl) {
        super(companyName, productName, amount, notifyUrl);
        this.fragment = fragment;
    }

    @Override
    public String getOrderId() {
        return fragment.card != null ? fragment.card.getOrderId() : "";
    }
}
