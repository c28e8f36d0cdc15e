package mobi.brisatia.mobile.sdk.pay;

/**
 * The order a payment is for. The order id is asked for when the payment starts.
 */
public abstract class PlaceOrderCallback {

    final String subject;
    final String body;
    final String price;
    final String notifyUrl;

    public PlaceOrderCallback(String subject, String body, String price, String notifyUrl) {
        this.subject = subject;
        this.body = body;
        this.price = price;
        this.notifyUrl = notifyUrl;
    }

    public abstract String getOrderId();
}
