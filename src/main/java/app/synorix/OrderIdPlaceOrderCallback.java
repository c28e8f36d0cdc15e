/*
 * Supplies the pay SDK with an order id read from TemporaryPayFragment's current order at call
 * time; with no order it returns an empty string.
 */
package app.synorix;

import mobi.brisatia.mobile.sdk.pay.PlaceOrderCallback;

class OrderIdPlaceOrderCallback extends PlaceOrderCallback{


    final TemporaryPayFragment fragment;
    OrderIdPlaceOrderCallback(TemporaryPayFragment i, String title, String desc, String price,
            String extensionInfo){
        super(title,desc,price,extensionInfo);
        fragment = i;
    }
    @Override
    public String getOrderId() {
        return fragment.orderInfo != null ? fragment.orderInfo.getOrderId() : "";
    }

}
