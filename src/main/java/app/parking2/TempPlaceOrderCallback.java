/*
 * Gives the payment SDK the subject, body and prices that were fixed at construction. It reads the
 * order id from the fragment on every call and returns "" when no order exists.
 */
package app.parking2;

import mobi.brisatia.mobile.sdk.pay.PlaceOrderCallback;

class TempPlaceOrderCallback extends PlaceOrderCallback {

    final TemporaryPayFragment fragment;

    TempPlaceOrderCallback(TemporaryPayFragment fragment, String subject, String body, String price, String originalPrice) {
        super(subject, body, price, originalPrice);
        this.fragment = fragment;
    }

    @Override
    public String getOrderId() {
        return fragment.orderInfo != null ? fragment.orderInfo.getOrderId() : "";
    }
}
