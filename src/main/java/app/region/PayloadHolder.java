package app.region;

/**
 * An EventBus event: label names the event, detail its outcome ("success" or a failure code),
 * tag a message, and the payload the data it carries.
 */
public class PayloadHolder<T> {

    public String label;
    public String detail;
    public String tag;
    private T payload;

    public PayloadHolder() {
    }

    public T getPayload() {
        return payload;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }
}
