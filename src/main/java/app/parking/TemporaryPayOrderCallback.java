/*
 * Order details handed to PayManager by payByType; the order id is read from the fragment each
 * time it is asked, or an empty string when there is no order.
 */
package app.parking;

import mobi.brisatia.mobile.sdk.pay.PlaceOrderCallback;

class TemporaryPayOrderCallback extends PlaceOrderCallback {
    final TemporaryPayFragment3 fragment;

    TemporaryPayOrderCallback(TemporaryPayFragment3 fragment, String orderDesc, String subject, String totalFee, String orderType) {
        super(orderDesc, subject, totalFee, orderType);
        this.fragment = fragment;
    }

    @Override
    public String getOrderId() {
        if (this.fragment.orderInfo != null) {
            return this.fragment.orderInfo.getOrderId();
        }
        return "";
    }
}
