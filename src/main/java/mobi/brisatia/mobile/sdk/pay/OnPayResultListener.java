package mobi.brisatia.mobile.sdk.pay;

/**
 * The outcome of {@link PayManager#toPay}; the first argument is the order id.
 */
public interface OnPayResultListener {

    void onSuccess(String orderId, String message);

    void onFailuire(String orderId, String message);

    void onCancel(String orderId, String message);

    /** The pay channel's app is not on the device. */
    void onUninstalled(String message);
}
