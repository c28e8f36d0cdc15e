package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's coupons, per account: each a JSON object with CouponNew's keys plus customerId.
 * couponType "1" takes parAmount yuan off an order of at least minconsumption; any other type is a
 * discount of parDiscount tenths (85 = 8.5折, pay 85%) taking at most maxdiscount yuan off.
 * couponKind names the orders it serves: "0" any, "1" parking (10, 11), "2" monthly and property
 * (13, 14), "3" valet (12), "5" car wash (17), else none. Stored couponStatus is "100201" usable
 * or "200102" used; a usable one past effectiveEnd (yyyy-MM-dd) is answered as "200102" too.
 * Seeded from data.json "coupons".
 */
public class Coupons {
    public static final String USABLE = "100201";
    public static final String INVALID = "200102";
    /** The failure code the app reads as "coupon invalid". */
    public static final String INVALID_CODE = "3";

    private final Map<String, JSONObject> coupons = new LinkedHashMap<String, JSONObject>();
    private int nextCouponId = 30001;

    Coupons(JSONObject data) {
        try {
            JSONArray seed = data.getJSONArray("coupons");
            for (int i = 0; i < seed.length(); i++) {
                JSONObject coupon = seed.getJSONObject(i);
                coupons.put(coupon.getString("couponId"), coupon);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Gives the customer a new coupon made of fields (CouponNew's keys, without couponId) and
     * returns it as stored, usable.
     */
    public synchronized JSONObject add(String customerId, JSONObject fields) throws JSONException {
        JSONObject coupon = new JSONObject(fields.toString());
        String couponId = String.valueOf(nextCouponId++);
        coupon.put("couponId", couponId);
        coupon.put("customerId", customerId);
        coupon.put("couponStatus", USABLE);
        coupons.put(couponId, coupon);
        return coupon;
    }

    /**
     * The customer's coupons as the app shows them (status with expiry applied) whose status is
     * status ("100201" / "200102"; empty for all); when orderType is not empty, only those usable
     * for that order type and, when totalPay > 0, whose minconsumption it reaches.
     */
    public synchronized List<JSONObject> list(String customerId, String orderType, int totalPay, String status)
            throws JSONException {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject coupon : coupons.values()) {
            JSONObject shown = new JSONObject(coupon.toString());
            shown.put("couponStatus", statusOf(coupon));
            if (!coupon.getString("customerId").equals(customerId)
                    || (status != null && !status.isEmpty() && !status.equals(shown.getString("couponStatus")))) {
                continue;
            }
            if (orderType != null && !orderType.isEmpty() && (!serves(coupon, orderType)
                    || (totalPay > 0 && totalPay < coupon.optInt("minconsumption")))) {
                continue;
            }
            list.add(shown);
        }
        return list;
    }

    /**
     * Null when the customer's coupon may be applied to an order of orderType costing amount;
     * else the failure (code "3") saying why: no such coupon, used, expired, another order type,
     * amount below minconsumption.
     */
    public synchronized JSONObject check(String customerId, String couponId, String orderType, int amount)
            throws JSONException {
        JSONObject coupon = coupons.get(couponId);
        if (coupon == null || !coupon.getString("customerId").equals(customerId)) {
            return StubServer.fail(INVALID_CODE, "优惠券不存在");
        }
        if (!USABLE.equals(coupon.getString("couponStatus"))) {
            return StubServer.fail(INVALID_CODE, "优惠券已使用");
        }
        if (!USABLE.equals(statusOf(coupon))) {
            return StubServer.fail(INVALID_CODE, "优惠券已过期");
        }
        if (!serves(coupon, orderType)) {
            return StubServer.fail(INVALID_CODE, "该优惠券不适用于此订单");
        }
        if (amount < coupon.optInt("minconsumption")) {
            return StubServer.fail(INVALID_CODE, "未达到优惠券使用金额");
        }
        return null;
    }

    /** Yuan the coupon takes off an order of amount (never more than amount). */
    public synchronized int discount(String couponId, int amount) {
        JSONObject coupon = coupons.get(couponId);
        int off;
        if ("1".equals(coupon.optString("couponType"))) {
            off = coupon.optInt("parAmount");
        } else {
            off = Math.min(amount - amount * coupon.optInt("parDiscount") / 100, coupon.optInt("maxdiscount"));
        }
        return Math.max(0, Math.min(off, amount));
    }

    /** Marks the coupon used (status "200102"); null does nothing. */
    public synchronized void markUsed(String couponId) throws JSONException {
        JSONObject coupon = couponId == null ? null : coupons.get(couponId);
        if (coupon != null) {
            coupon.put("couponStatus", INVALID);
        }
    }

    private static String statusOf(JSONObject coupon) {
        String status = coupon.optString("couponStatus");
        if (USABLE.equals(status) && coupon.optString("effectiveEnd").compareTo(Orders.now("yyyy-MM-dd")) < 0) {
            return INVALID;
        }
        return status;
    }

    private static boolean serves(JSONObject coupon, String orderType) {
        String kind = coupon.optString("couponKind");
        if ("0".equals(kind)) {
            return true;
        } else if ("1".equals(kind)) {
            return "10".equals(orderType) || "11".equals(orderType);
        } else if ("2".equals(kind)) {
            return "13".equals(orderType) || "14".equals(orderType);
        } else if ("3".equals(kind)) {
            return "12".equals(orderType);
        } else if ("5".equals(kind)) {
            return "17".equals(orderType);
        }
        return false;
    }
}
