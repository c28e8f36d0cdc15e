/*
 * Passes the four codes it is built with to the payment SDK's order callback. It reads the order
 * id from TemporaryPayFragment4 on each call, returning an empty string while orderInfo is null.
 */
package app.parking;

import mobi.brisatia.mobile.sdk.pay.PlaceOrderCallback;

class PlaceOrderCallbackImpl extends PlaceOrderCallback {
    final TemporaryPayFragment4 fragment;

    PlaceOrderCallbackImpl(TemporaryPayFragment4 fragment, String parkCode, String paycode, String bid, String operate) {
        super(parkCode, paycode, bid, operate);
        this.fragment = fragment;
    }

    @Override
    public String getOrderId() {
        return fragment.orderInfo != null ? fragment.orderInfo.getOrderId() : "";
    }
}
