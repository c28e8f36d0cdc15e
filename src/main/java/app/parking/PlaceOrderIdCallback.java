/*
 * Gives the payment SDK the order id, read from the fragment each time the SDK asks for it, or ""
 * while the fragment holds no order. Subject, body, fee and notify URL go to the superclass
 * constructor.
 */
package app.parking;

import mobi.brisatia.mobile.sdk.pay.PlaceOrderCallback;

class PlaceOrderIdCallback extends PlaceOrderCallback {
    final TemporaryPayFragment2 fragment;
    PlaceOrderIdCallback(TemporaryPayFragment2 temporaryPayFragment2, String subject, String body, String totalFee, String notifyUrl) {
        super(subject, body, totalFee, notifyUrl);
        this.fragment=temporaryPayFragment2;
    }

    @Override
    public String getOrderId() {
        return fragment.orderInfo != null ? fragment.orderInfo.getOrderId() : "";
    }
}
