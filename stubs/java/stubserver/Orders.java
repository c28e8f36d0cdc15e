package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's order store, shared by every area: orders of every type (orderType 10 appointment,
 * 11 temporary, 12 valet, 13 monthly, 14 property, 15 refuel, 16 recharge, 17 car wash) per
 * customer, keyed by orderId, each a JSON object with CommonOrderInfo's keys (plus customerId, and
 * couponId once a coupon is applied). orderStatus is one of STATUS_UNPAID "10", STATUS_PAID "11",
 * STATUS_CANCELLED "12", STATUS_FINISHED "13" (an area may set its own with setStatus, e.g. valet
 * steps); amounts are whole yuan as strings (the app parses amountPayable as an int).
 * Seeded from data.json "orders". Failures answer code "1" and a message.
 */
public class Orders {
    public static final String STATUS_UNPAID = "10";
    public static final String STATUS_PAID = "11";
    public static final String STATUS_CANCELLED = "12";
    public static final String STATUS_FINISHED = "13";
    /** Pay channel of a wallet payment (the app's "05"). */
    public static final String PAY_TYPE_WALLET = "05";
    public static final int PAGE_SIZE = 10;

    private static final String[] TYPE_NAMES = {"专享临停", "临时停车", "代客泊车", "月租", "产权", "加油卡充值",
            "钱包充值", "洗车"};

    private final Map<String, JSONObject> orders = new LinkedHashMap<String, JSONObject>();
    private final Coupons coupons;
    private final Wallets wallets;
    private int nextOrderId = 20001;

    Orders(JSONObject data, Coupons coupons, Wallets wallets) {
        this.coupons = coupons;
        this.wallets = wallets;
        try {
            JSONArray seed = data.getJSONArray("orders");
            for (int i = 0; i < seed.length(); i++) {
                add(seed.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stores a new unpaid order of orderType for the customer and returns it (the stored object:
     * later changes show in every read). fields (may be null) are copied in first: carNumber,
     * parkingId, parkingName, amountPayable... The order gets orderId, orderType(Name), orderStatus
     * "10", createDate, and amountDiscount "0" / amountPaid = amountPayable unless fields set them.
     */
    public synchronized JSONObject create(String customerId, String orderType, JSONObject fields) throws JSONException {
        JSONObject order = new JSONObject();
        if (fields != null) {
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                order.put(key, fields.get(key));
            }
        }
        String orderId = String.valueOf(nextOrderId++);
        order.put("orderId", orderId);
        order.put("customerId", customerId);
        order.put("orderType", orderType);
        order.put("orderTypeName", typeName(orderType));
        order.put("createDate", now("yyyy-MM-dd HH:mm:ss"));
        order.put("amountPayable", order.optString("amountPayable", "0"));
        order.put("amountDiscount", order.optString("amountDiscount", "0"));
        order.put("amountPaid", order.optString("amountPaid", order.getString("amountPayable")));
        setStatus(order, STATUS_UNPAID);
        orders.put(orderId, order);
        return order;
    }

    /**
     * Stores a seeded order as it is given (orderId, customerId, orderType, orderStatus and the
     * rest), with its type name and, unless it has one, its status name.
     */
    public synchronized void add(JSONObject order) throws JSONException {
        order.put("orderTypeName", typeName(order.getString("orderType")));
        if (!order.has("orderStatusName")) {
            order.put("orderStatusName", statusName(order.getString("orderStatus")));
        }
        orders.put(order.getString("orderId"), order);
    }

    /** The stored order with this id, or null. */
    public synchronized JSONObject get(String orderId) {
        return orderId == null ? null : orders.get(orderId);
    }

    /**
     * The customer's orders (customerId null: every customer's), newest first; orderType null for
     * every type; statuses empty for every status, else only those whose orderStatus is one of them.
     */
    public synchronized List<JSONObject> list(String customerId, String orderType, String... statuses) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject order : orders.values()) {
            if ((customerId != null && !order.optString("customerId").equals(customerId))
                    || (orderType != null && !orderType.equals(order.optString("orderType")))) {
                continue;
            }
            boolean wanted = statuses.length == 0;
            for (String status : statuses) {
                wanted |= status.equals(order.optString("orderStatus"));
            }
            if (wanted) {
                list.add(order);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /**
     * The answer for page (1-based, as text; empty or bad = 1) of items, 10 a page, with
     * "hasmore" true when later items remain. Any area's paged list can use it.
     */
    public static JSONObject page(List<JSONObject> items, String page) throws JSONException {
        JSONObject answer = StubServer.ok(new JSONArray(items(items, page)));
        answer.put("hasmore", items.size() > first(page) + PAGE_SIZE);
        return answer;
    }

    /** The items of page (1-based, as text; empty or bad = 1) of list, PAGE_SIZE at most. */
    public static <T> List<T> items(List<T> list, String page) {
        int from = Math.min(list.size(), first(page));
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    /** The index of page's first item. */
    private static int first(String page) {
        int number;
        try {
            number = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            number = 1;
        }
        return (number - 1) * PAGE_SIZE;
    }

    /** Sets orderStatus and its name ("10" 待支付, "11" 已支付, "12" 已取消, "13" 已完成, else as given). */
    public synchronized void setStatus(JSONObject order, String status) throws JSONException {
        order.put("orderStatus", status);
        order.put("orderStatusName", statusName(status));
    }

    /**
     * Marks the order paid by payType ("00" Alipay, "01" WeChat, "05" wallet...): orderStatus "11",
     * payType, payTime(ForDate/ForTime); the coupon applied to it (if any) becomes used; a
     * recharge order (16) credits its amountPayable to the wallet. An order already paid or
     * finished is left as it is. Answers "ok", or a failure when there is no such order or it was
     * cancelled.
     */
    public synchronized JSONObject markPaid(String orderId, String payType) throws JSONException {
        JSONObject order = get(orderId);
        if (order == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "订单不存在");
        }
        String status = order.getString("orderStatus");
        if (STATUS_CANCELLED.equals(status)) {
            return StubServer.fail(StubServer.FAIL_CODE, "订单已取消");
        }
        if (!STATUS_PAID.equals(status) && !STATUS_FINISHED.equals(status)) {
            setStatus(order, STATUS_PAID);
            order.put("payType", payType);
            order.put("payTime", now("yyyy-MM-dd HH:mm:ss"));
            order.put("payTimeForDate", now("yyyy-MM-dd"));
            order.put("payTimeForTime", now("HH:mm"));
            coupons.markUsed(order.optString("couponId", null));
            if ("16".equals(order.getString("orderType"))) {
                wallets.recharge(order);
            }
        }
        return StubServer.ok("ok");
    }

    /**
     * Pays an unpaid order from its customer's wallet: a wrong pay password, too little balance or
     * an order not unpaid are refused; else the balance drops by amountPaid, a consumption record
     * is kept and the order is marked paid with payType "05". Answers "ok" or the failure.
     */
    public synchronized JSONObject payFromWallet(String orderId, String payPassword) throws JSONException {
        JSONObject order = get(orderId);
        if (order == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "订单不存在");
        }
        if (!isPayable(order)) {
            return StubServer.fail(StubServer.FAIL_CODE, "订单" + order.getString("orderStatusName"));
        }
        JSONObject refused = wallets.spend(order, payPassword);
        return refused != null ? refused : markPaid(orderId, PAY_TYPE_WALLET);
    }

    /** Cancels an unpaid order (orderStatus "12"); a paid, finished or cancelled one is refused. */
    public synchronized JSONObject cancel(String orderId) throws JSONException {
        JSONObject order = get(orderId);
        if (order == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "订单不存在");
        }
        if (!isPayable(order)) {
            return StubServer.fail(StubServer.FAIL_CODE, "订单" + order.getString("orderStatusName") + "，不能取消");
        }
        setStatus(order, STATUS_CANCELLED);
        return StubServer.ok("ok");
    }

    /** True while the order waits for payment: not paid, cancelled or finished. */
    public synchronized boolean isPayable(JSONObject order) {
        String status = order.optString("orderStatus");
        return !STATUS_PAID.equals(status) && !STATUS_CANCELLED.equals(status) && !STATUS_FINISHED.equals(status);
    }

    /**
     * Applies the customer's coupon to an unpaid order: the coupon must be usable for the order
     * (see Coupons.check, failure code "3"); amountDiscount and amountPaid are computed from
     * amountPayable, and the coupon becomes used when the order is paid. couponId null or empty
     * takes any coupon off. Answers the order, or the failure.
     */
    public synchronized JSONObject applyCoupon(String customerId, String orderId, String couponId) throws JSONException {
        JSONObject order = get(orderId);
        if (order == null || !order.optString("customerId").equals(customerId)) {
            return StubServer.fail(StubServer.FAIL_CODE, "订单不存在");
        }
        if (!isPayable(order)) {
            return StubServer.fail(StubServer.FAIL_CODE, "订单" + order.getString("orderStatusName"));
        }
        int payable = order.getInt("amountPayable");
        int discount = 0;
        if (couponId != null && !couponId.isEmpty()) {
            JSONObject refused = coupons.check(customerId, couponId, order.getString("orderType"), payable);
            if (refused != null) {
                return refused;
            }
            discount = coupons.discount(couponId, payable);
            order.put("couponId", couponId);
        } else {
            order.remove("couponId");
        }
        order.put("amountDiscount", String.valueOf(discount));
        order.put("amountPaid", String.valueOf(payable - discount));
        return StubServer.ok(order);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static String typeName(String orderType) {
        int index = Integer.parseInt(orderType) - 10;
        return index >= 0 && index < TYPE_NAMES.length ? TYPE_NAMES[index] : "";
    }

    private static String statusName(String status) {
        if (STATUS_UNPAID.equals(status)) {
            return "待支付";
        } else if (STATUS_PAID.equals(status)) {
            return "已支付";
        } else if (STATUS_CANCELLED.equals(status)) {
            return "已取消";
        } else if (STATUS_FINISHED.equals(status)) {
            return "已完成";
        }
        return status;
    }
}
