/*
 * Gives the pay SDK's order callback the current order id from the pay fragment's fee, read each
 * time it is asked, or an empty string while no fee is loaded.
 */
package app.parking;

import mobi.brisatia.mobile.sdk.pay.PlaceOrderCallback;

/**
 * 订单回调类
 * 提供订单ID
 */
class OrderCallback extends PlaceOrderCallback {
    private final TemporaryPayFragment fragment;

    OrderCallback(final TemporaryPayFragment fragment, String cp_id, String userId, String tag, String account) {
        super(cp_id, userId, tag, account);
        this.fragment = fragment;
    }

    @Override
    public String getOrderId() {
        return fragment.parkFee != null ? fragment.parkFee.getOrder_id() : "";
    }
}
