package stubserver;

import java.text.SimpleDateFormat;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payment centre: temporary parking fees, orders paid by wallet or a billing channel, coupons
 * applied to them. Endpoints and their parameters:
 *   /selectCount   customerId                   datas the customer's open orders (RedCirlceInfo): paker
 *                                               valet (12), monthly (13), equity property (14)
 *   /getParklotFee customerId, carNumber        datas the bills of the plate, or with no plate of the
 *                                               customer's cars (Cars), parked now (List<TemporaryCarInfo>):
 *                                               fee from the entry time and the lot's chargeNorms
 *   /createOrder   customerId, carNumber, parkingId, orderType "11"   datas the new temporary order of a
 *                                               parked car at today's fee (CommonOrderInfo)
 *   /createOrder2  customerId, carNumber, parkingId, orderType 13/14, beginDate or endDate (the period's
 *                  start), monthNum, invoiceId  datas the new monthly/property order: the lot's sharePrice
 *                                               (14: vipSharePrice) a month; its period as order..Date and
 *                                               actual..Date (the detail and payment proof show those);
 *                                               parkingNo the car's space, as its earlier order at the
 *                                               lot holds it
 *   /cancelPark, /orderCancel, /getCancelOrder  orderId   datas "ok": an unpaid order is cancelled
 *   /reqPay        orderId, couponId, payInfo, orderType, payType   datas what the channel is handed;
 *                                               the coupon must still be usable (else code "3")
 *   /orderPaid     orderId, orderType           datas "ok": the order is paid by the channel reqPay named
 *   /walletPay     orderId, payPassword         datas "ok": paid from the wallet (see Orders.payFromWallet)
 *   /payParking    orderId, payPassword, price  the same as walletPay (the server's own amount is taken)
 *   /useCoupon     customerId, orderId, couponId  datas the order with amountDiscount / amountPaid
 *   /UseCoupon     customerId, orderId, couponId  datas the same as a ParklotFee (charge, coupon_dicount,
 *                                               order_total_fee)
 *   /CheckCoupon   orderId, couponId, payType   datas the same ParklotFee once the coupon is applied
 *   /getCouponList customerId, orderType, totalPay, page, status  datas a page of 10 coupons (List<CouponNew>)
 * The live valet order (OrderDetailFragment2; parameters as ApiClient names them):
 *   /orderInfo     customer_id                  datas {"orderInfo": the customer's valet orders (12) under
 *                                               way (List<UnfinishedOrderInfo>), oldest first}, "timestamp"
 *                                               the server's time: order_state "1" waiting for a parker,
 *                                               "2" parker on the way, "3"/"4" parked, "8" car coming back,
 *                                               "9" car back
 *   /parkerInfo    parker_id (the app sends the order id)   datas {}: cancels the order while no parker
 *                                               has the car (state 1 or 2)
 *   /takeCar       parking_id, order_id         datas {}: a parked car (3, 4) is brought back (8); it is
 *                                               back (9) valetReturnMinutes later
 *   /payOrder      order_id, parking_id         datas {"totalPay"} (OrderPay): the lot's fee from the time
 *                                               parked to the car's return, set as the order's amount
 *   /comment       customer_id, content, star_nums, order_id  datas {"success": "true"}: the rating of a
 *                                               paid order; an empty content refused
 * A valet order keeps its step in orderStatus; a seeded one may give entryTime (HH:mm) for its
 * actualBeginDate. Cars parked now are data.json "parkedCars" (parkingId, carNumber, entryTime HH:mm: the latest such
 * time before now); a car whose temporary order is paid leaves. Failures answer code "1" (coupons
 * "3") and a message. Amounts are whole yuan.
 */
public class Payments {
    /** The server's clock for parking fees; a test may fix it. */
    public Clock clock = Clock.systemDefaultZone();

    private final Accounts accounts;
    private final Parkings parkings;
    private final Cars cars;
    private final Orders orders;
    private final Coupons coupons;
    private final List<JSONObject> parkedCars = new ArrayList<JSONObject>();
    private final int valetReturnMinutes;

    Payments(JSONObject data, Accounts accounts, Parkings parkings, Cars cars, Orders orders, Coupons coupons) {
        this.accounts = accounts;
        this.parkings = parkings;
        this.cars = cars;
        this.orders = orders;
        this.coupons = coupons;
        try {
            JSONArray seed = data.getJSONArray("parkedCars");
            for (int i = 0; i < seed.length(); i++) {
                parkedCars.add(seed.getJSONObject(i));
            }
            valetReturnMinutes = data.getInt("valetReturnMinutes");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/selectCount", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return selectCount(p.get("customerId"));
            }
        });
        endpoints.put("/getParklotFee", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return getParklotFee(p.get("customerId"), p.get("carNumber"));
            }
        });
        endpoints.put("/createOrder", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return createOrder(p.get("customerId"), p.get("carNumber"), p.get("parkingId"), p.get("orderType"));
            }
        });
        endpoints.put("/createOrder2", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                String begin = isEmpty(p.get("beginDate")) ? p.get("endDate") : p.get("beginDate");
                return createOrder2(p.get("customerId"), p.get("carNumber"), p.get("parkingId"), p.get("orderType"),
                        begin, p.get("monthNum"), p.get("invoiceId"));
            }
        });
        StubServer.Endpoint cancel = new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return orders.cancel(p.get("orderId"));
            }
        };
        endpoints.put("/cancelPark", cancel);
        endpoints.put("/orderCancel", cancel);
        endpoints.put("/getCancelOrder", cancel);
        endpoints.put("/reqPay", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return reqPay(p.get("orderId"), p.get("couponId"), p.get("payType"));
            }
        });
        endpoints.put("/orderPaid", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                JSONObject order = orders.get(p.get("orderId"));
                return paid(p.get("orderId"), orders.markPaid(p.get("orderId"), order == null ? "" : order.optString("payType")));
            }
        });
        StubServer.Endpoint walletPay = new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return paid(p.get("orderId"), orders.payFromWallet(p.get("orderId"), p.get("payPassword")));
            }
        };
        endpoints.put("/walletPay", walletPay);
        endpoints.put("/payParking", walletPay);
        endpoints.put("/useCoupon", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return orders.applyCoupon(p.get("customerId"), p.get("orderId"), p.get("couponId"));
            }
        });
        endpoints.put("/UseCoupon", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return parklotFee(orders.applyCoupon(p.get("customerId"), p.get("orderId"), p.get("couponId")));
            }
        });
        endpoints.put("/CheckCoupon", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                JSONObject order = orders.get(p.get("orderId"));
                String customerId = order == null ? null : order.optString("customerId");
                return parklotFee(orders.applyCoupon(customerId, p.get("orderId"), p.get("couponId")));
            }
        });
        endpoints.put("/orderInfo", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return orderInfo(p.get("customer_id"));
            }
        });
        endpoints.put("/parkerInfo", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return cancelValet(p.get("parker_id"));
            }
        });
        endpoints.put("/takeCar", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return takeCar(p.get("order_id"));
            }
        });
        endpoints.put("/payOrder", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return payOrder(p.get("order_id"));
            }
        });
        endpoints.put("/comment", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return comment(p.get("customer_id"), p.get("order_id"), p.get("star_nums"), p.get("content"));
            }
        });
        endpoints.put("/getCouponList", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                int totalPay = isEmpty(p.get("totalPay")) ? 0 : Integer.parseInt(p.get("totalPay"));
                return Orders.page(coupons.list(p.get("customerId"), p.get("orderType"), totalPay, p.get("status")),
                        p.get("page"));
            }
        });
    }

    JSONObject selectCount(String customerId) throws JSONException {
        if (accounts.byCustomerId(customerId) == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "用户不存在");
        }
        JSONObject counts = new JSONObject();
        counts.put("paker", open(customerId, "12"));
        counts.put("monthly", open(customerId, "13"));
        counts.put("equity", open(customerId, "14"));
        return StubServer.ok(counts);
    }

    synchronized JSONObject getParklotFee(String customerId, String carNumber) throws JSONException {
        if (accounts.byCustomerId(customerId) == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "用户不存在");
        }
        List<String> plates = new ArrayList<String>();
        if (isEmpty(carNumber)) {
            for (JSONObject car : cars.carsOf(customerId)) {
                plates.add(car.getString("carNumber"));
            }
        } else {
            plates.add(carNumber);
        }
        JSONArray bills = new JSONArray();
        for (JSONObject parked : parkedCars) {
            if (plates.contains(parked.getString("carNumber"))) {
                bills.put(bill(parked));
            }
        }
        return StubServer.ok(bills);
    }

    synchronized JSONObject createOrder(String customerId, String carNumber, String parkingId, String orderType)
            throws JSONException {
        if (!"11".equals(orderType)) {
            return StubServer.fail(StubServer.FAIL_CODE, "订单类型错误");
        }
        JSONObject parked = parked(parkingId, carNumber);
        if (parked == null || accounts.byCustomerId(customerId) == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "未查询到该车辆的停车记录");
        }
        JSONObject bill = bill(parked);
        JSONObject fields = new JSONObject();
        fields.put("carNumber", carNumber);
        fields.put("parkingId", parkingId);
        fields.put("parkingName", bill.getString("parkingName"));
        fields.put("actualBeginDate", bill.getString("beginDate"));
        fields.put("amountPayable", bill.getString("amountPayable"));
        return StubServer.ok(orders.create(customerId, orderType, fields));
    }

    JSONObject createOrder2(String customerId, String carNumber, String parkingId, String orderType, String begin,
                            String monthNum, String invoiceId) throws JSONException {
        JSONObject parking = parkings.get(parkingId);
        if (parking == null || accounts.byCustomerId(customerId) == null
                || !("13".equals(orderType) || "14".equals(orderType))) {
            return StubServer.fail(StubServer.FAIL_CODE, "订单信息错误");
        }
        int months;
        Calendar period = Calendar.getInstance();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        try {
            months = Integer.parseInt(monthNum);
            period.setTime(isEmpty(begin) ? new Date(clock.millis()) : day.parse(begin));
        } catch (Exception e) {
            return StubServer.fail(StubServer.FAIL_CODE, "续租时间错误");
        }
        String price = "14".equals(orderType) ? parking.optString("vipSharePrice", parking.optString("sharePrice"))
                : parking.optString("sharePrice");
        JSONObject fields = new JSONObject();
        fields.put("carNumber", carNumber);
        fields.put("parkingId", parkingId);
        fields.put("parkingName", parking.getString("parkingName"));
        fields.put("monthNum", String.valueOf(months));
        fields.put("orderBeginDate", day.format(period.getTime()));
        fields.put("actualBeginDate", day.format(period.getTime()));
        period.add(Calendar.MONTH, months);
        period.add(Calendar.DAY_OF_MONTH, -1);
        fields.put("orderEndDate", day.format(period.getTime()));
        fields.put("actualEndDate", day.format(period.getTime()));
        fields.put("endTime", day.format(period.getTime()));
        fields.put("sharePriceComment", parking.optString("sharePriceComment"));
        for (JSONObject earlier : orders.list(customerId, orderType)) {
            // the car's space at the lot, as its earlier order of the contract holds it
            if (earlier.optString("carNumber").equals(carNumber)
                    && earlier.optString("parkingId").equals(parkingId)) {
                fields.put("parkingNo", earlier.optString("parkingNo"));
                break;
            }
        }
        fields.put("invoiceId", invoiceId == null ? "" : invoiceId);
        fields.put("amountPayable", String.valueOf(Integer.parseInt(price.isEmpty() ? "0" : price) * months));
        return StubServer.ok(orders.create(customerId, orderType, fields));
    }

    /** Checks the coupon again (it may have been used since) and notes the channel the order goes to. */
    JSONObject reqPay(String orderId, String couponId, String payType) throws JSONException {
        JSONObject order = orders.get(orderId);
        if (order == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "订单不存在");
        }
        if (!isEmpty(couponId)) {
            JSONObject applied = orders.applyCoupon(order.getString("customerId"), orderId, couponId);
            if (!StubServer.SUCCESS_CODE.equals(applied.getString("code"))) {
                return applied;
            }
        }
        order.put("payType", payType);
        return StubServer.ok("orderId=" + orderId + "&amount=" + order.getString("amountPaid") + "&payType=" + payType);
    }

    synchronized JSONObject orderInfo(String customerId) throws JSONException {
        JSONArray live = new JSONArray();
        // oldest first: the live order screen shows the last one, the newest
        List<JSONObject> valet = orders.list(customerId, "12", "1", "2", "3", "4", "8", "9");
        Collections.reverse(valet);
        for (JSONObject order : valet) {
            String state = order.getString("orderStatus");
            if ("8".equals(state) && !time(order.getString("orderEndDate")).after(new Date(clock.millis()))) {
                orders.setStatus(order, "9");
                order.put("orderStatusName", "已还车");
            }
            JSONObject info = new JSONObject();
            info.put("order_id", order.getString("orderId"));
            info.put("order_state", order.getString("orderStatus"));
            info.put("car_number", order.optString("carNumber"));
            info.put("order_path", order.optString("photoPaths"));
            info.put("order_plan_begin", order.optString("orderBeginDate"));
            info.put("order_plan_end", order.optString("orderEndDate"));
            info.put("order_actual_begin_start", begin(order));
            info.put("parker_id", order.optString("parkerId"));
            info.put("parker_name", order.optString("parkerName"));
            info.put("parker_mobile", order.optString("parkerMobile"));
            info.put("parker_level", order.optString("parkerLevel"));
            info.put("parking_id", order.optString("parkingId"));
            info.put("parking_name", order.optString("parkingName"));
            info.put("parking_img_count", order.optString("parkerHead"));
            live.put(info);
        }
        JSONObject answer = StubServer.ok(new JSONObject().put("orderInfo", live));
        answer.put("timestamp", format(new Date(clock.millis())));
        return answer;
    }

    synchronized JSONObject cancelValet(String orderId) throws JSONException {
        JSONObject order = valet(orderId, "1", "2");
        if (order == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "泊车员已接车，不能取消");
        }
        JSONObject answer = orders.cancel(orderId);
        return StubServer.SUCCESS_CODE.equals(answer.getString("code")) ? StubServer.ok(new JSONObject()) : answer;
    }

    synchronized JSONObject takeCar(String orderId) throws JSONException {
        JSONObject order = valet(orderId, "3", "4");
        if (order == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "车辆不在停车场");
        }
        order.put("actualBeginDate", begin(order));
        order.put("orderEndDate", format(new Date(clock.millis() + valetReturnMinutes * 60000L)));
        orders.setStatus(order, "8");
        order.put("orderStatusName", "取车中");
        return StubServer.ok(new JSONObject());
    }

    synchronized JSONObject payOrder(String orderId) throws JSONException {
        JSONObject order = valet(orderId, "9");
        if (order == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "车辆尚未交还");
        }
        Calendar entry = Calendar.getInstance();
        entry.setTime(time(order.getString("actualBeginDate")));
        JSONArray norms = parkings.get(order.getString("parkingId")).getJSONArray("chargeNorms");
        String fee = String.valueOf(fee(norms, entry, time(order.getString("orderEndDate")).getTime()));
        order.put("actualEndDate", order.getString("orderEndDate"));
        order.put("amountPayable", fee);
        order.put("amountDiscount", "0");
        order.put("amountPaid", fee);
        return StubServer.ok(new JSONObject().put("totalPay", fee));
    }

    synchronized JSONObject comment(String customerId, String orderId, String starNums, String content)
            throws JSONException {
        JSONObject order = orders.get(orderId);
        if (order == null || !order.optString("customerId").equals(customerId)
                || !Orders.STATUS_PAID.equals(order.getString("orderStatus"))) {
            return StubServer.fail(StubServer.FAIL_CODE, "订单不存在或未支付");
        }
        if (isEmpty(content) || content.trim().isEmpty()) {
            return StubServer.fail(StubServer.FAIL_CODE, "请输入评价内容");
        }
        order.put("starNum", starNums);
        order.put("comment", content);
        return StubServer.ok(new JSONObject().put("success", "true"));
    }

    /** The valet order with this id when its step is one of states, else null. */
    private JSONObject valet(String orderId, String... states) {
        JSONObject order = orders.get(orderId);
        if (order == null || !"12".equals(order.optString("orderType"))) {
            return null;
        }
        for (String state : states) {
            if (state.equals(order.optString("orderStatus"))) {
                return order;
            }
        }
        return null;
    }

    /** When the valet order's car was parked: actualBeginDate, else the latest entryTime ("" before). */
    private String begin(JSONObject order) throws JSONException {
        if (order.has("actualBeginDate")) {
            return order.getString("actualBeginDate");
        }
        return order.has("entryTime") ? format(entry(order.getString("entryTime")).getTime()) : "";
    }

    private static String format(Date time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
    }

    private static Date time(String text) throws JSONException {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
        } catch (java.text.ParseException e) {
            throw new JSONException("bad time " + text);
        }
    }

    /** After a payment answered ok, a car whose temporary order it paid leaves the lot. */
    private synchronized JSONObject paid(String orderId, JSONObject answer) throws JSONException {
        JSONObject order = orders.get(orderId);
        if (StubServer.SUCCESS_CODE.equals(answer.getString("code")) && "11".equals(order.getString("orderType"))) {
            parkedCars.remove(parked(order.getString("parkingId"), order.getString("carNumber")));
        }
        return answer;
    }

    private static JSONObject parklotFee(JSONObject applied) throws JSONException {
        if (!StubServer.SUCCESS_CODE.equals(applied.getString("code"))) {
            return applied;
        }
        JSONObject order = applied.getJSONObject("datas");
        JSONObject fee = new JSONObject();
        fee.put("order_id", order.getString("orderId"));
        fee.put("charge", order.getString("amountPayable"));
        fee.put("coupon_dicount", order.getInt("amountDiscount"));
        fee.put("order_total_fee", order.getInt("amountPaid"));
        return StubServer.ok(fee);
    }

    private int open(String customerId, String orderType) {
        int count = 0;
        for (JSONObject order : orders.list(customerId, orderType)) {
            if (orders.isPayable(order)) {
                count++;
            }
        }
        return count;
    }

    private JSONObject parked(String parkingId, String carNumber) {
        for (JSONObject parked : parkedCars) {
            if (parked.optString("parkingId").equals(parkingId) && parked.optString("carNumber").equals(carNumber)) {
                return parked;
            }
        }
        return null;
    }

    /** The bill of a parked car now (TemporaryCarInfo). */
    private JSONObject bill(JSONObject parked) throws JSONException {
        JSONObject parking = parkings.get(parked.getString("parkingId"));
        long now = clock.millis();
        Calendar entry = entry(parked.getString("entryTime"));
        long minutes = (now - entry.getTimeInMillis()) / 60000;
        JSONObject bill = new JSONObject();
        bill.put("carNumber", parked.getString("carNumber"));
        bill.put("parkingId", parked.getString("parkingId"));
        bill.put("parkingName", parking.getString("parkingName"));
        bill.put("beginDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(entry.getTime()));
        bill.put("parkingTime", (minutes / 60) + "小时" + (minutes % 60) + "分钟");
        bill.put("amountPayable", String.valueOf(fee(parking.getJSONArray("chargeNorms"), entry, now)));
        return bill;
    }

    /** The latest time of day HH:mm at or before now. */
    private Calendar entry(String hourMinute) {
        String[] parts = hourMinute.split(":");
        Calendar entry = Calendar.getInstance();
        entry.setTimeInMillis(clock.millis());
        entry.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        entry.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        entry.set(Calendar.SECOND, 0);
        entry.set(Calendar.MILLISECOND, 0);
        if (entry.getTimeInMillis() > clock.millis()) {
            entry.add(Calendar.DAY_OF_MONTH, -1);
        }
        return entry;
    }

    /**
     * The fee from entry to now: each started block of priceHour hours costs the priceMoney of the
     * norm whose parkingStartTime-parkingEndTime (may pass midnight) holds the block's start.
     */
    static int fee(JSONArray norms, Calendar entry, long now) throws JSONException {
        int fee = 0;
        Calendar block = (Calendar) entry.clone();
        while (block.getTimeInMillis() < now) {
            int minute = block.get(Calendar.HOUR_OF_DAY) * 60 + block.get(Calendar.MINUTE);
            int hours = 1;
            for (int i = 0; i < norms.length(); i++) {
                JSONObject norm = norms.getJSONObject(i);
                int start = minuteOfDay(norm.getString("parkingStartTime"));
                int end = minuteOfDay(norm.getString("parkingEndTime"));
                if (start < end ? minute >= start && minute < end : minute >= start || minute < end) {
                    fee += Integer.parseInt(norm.getString("priceMoney"));
                    hours = Math.max(1, Integer.parseInt(norm.getString("priceHour")));
                    break;
                }
            }
            block.add(Calendar.HOUR_OF_DAY, hours);
        }
        return fee;
    }

    private static int minuteOfDay(String time) {
        String[] hourMinute = time.split(":");
        return Integer.parseInt(hourMinute[0]) * 60 + Integer.parseInt(hourMinute[1]);
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty() || "null".equals(value);
    }
}
