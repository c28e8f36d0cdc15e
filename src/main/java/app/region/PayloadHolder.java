package app.region;

/**
 * An EventBus event: label names what happened ("daibo_order", "break_rule_detail"), detail its
 * outcome ("success" or other), tag the message to show when it failed and payload the data that
 * came with it.
 */
public class PayloadHolder<T> {
    public String label;
    public String detail;
    public String tag;
    public T payload;

    public T getPayload() {
        return payload;
    }
}
