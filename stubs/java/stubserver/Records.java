package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The records area of the server stand-in: the parking records and vouchers, both read from the
 * shared order store (Orders), and the cancel-order questionnaire.
 *   /getHistoryOrderList   customerId, type, page   datas page `page` (10 a page) of the customer's
 *                          paid or finished orders of the type ("1" parking: appointment 10 and
 *                          temporary 11; any other type is an orderType), newest first
 *   /queryFinishParkOrder  customerId, page         datas page `page` of the customer's paid or
 *                          finished valet orders (12), newest first
 *   /getHistoryOrderDetail orderId, orderType       datas the order; an appointment order as a voucher
 *   /queryVoucherPage      customerId, voucherStatus, page  datas page `page` of the customer's
 *                          vouchers in that state
 *   /voucherList           customerId, page         datas page `page` of all the customer's
 *                          vouchers; failure "1" when there is none
 *   /setQuestionnaireList  type                     datas the questions [{content}] of the type
 *   /setQuestionnairec     customerId, type, content  datas "ok": the answer is kept; an empty
 *                          content is refused
 * A voucher is a paid or finished appointment order (10) with voucherStatus "1" used once the order
 * is finished, "2" expired once the last of its appointmentDate days (yyyy-MM-dd, comma separated)
 * has passed, else "0" pending; it carries its lot's hours (startTime, stopTime and each weekday's
 * begin and end) and its sharePriceComment where the order has none. Seeded from data.json
 * "recordOrders" (added to the order store) and "questionnaire" {type: [question, ...]}.
 */
public class Records {
    private static final String APPOINTMENT = "10";
    private static final String VALET = "12";
    private static final String[] WEEKDAYS = {"monday", "tuesday", "wednesday", "thursday", "friday"};

    private final Orders orders;
    private final Parkings parkings;
    private final JSONObject questionnaire;
    private final List<JSONObject> answers = new ArrayList<JSONObject>();

    Records(JSONObject data, Orders orders, Parkings parkings) {
        this.orders = orders;
        this.parkings = parkings;
        try {
            JSONArray seed = data.getJSONArray("recordOrders");
            for (int i = 0; i < seed.length(); i++) {
                orders.add(seed.getJSONObject(i));
            }
            questionnaire = data.getJSONObject("questionnaire");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/getHistoryOrderList", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                String type = p.get("type");
                List<JSONObject> list = "1".equals(type) ? paidOrders(p.get("customerId"), APPOINTMENT, "11")
                        : paidOrders(p.get("customerId"), type);
                return Orders.page(list, p.get("page"));
            }
        });
        endpoints.put("/queryFinishParkOrder", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return Orders.page(paidOrders(p.get("customerId"), VALET), p.get("page"));
            }
        });
        endpoints.put("/getHistoryOrderDetail", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return getHistoryOrderDetail(p.get("orderId"), p.get("orderType"));
            }
        });
        endpoints.put("/queryVoucherPage", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return Orders.page(vouchers(p.get("customerId"), p.get("voucherStatus")), p.get("page"));
            }
        });
        endpoints.put("/voucherList", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                List<JSONObject> list = vouchers(p.get("customerId"), null);
                return list.isEmpty() ? StubServer.fail(StubServer.FAIL_CODE, "暂无预约凭证")
                        : Orders.page(list, p.get("page"));
            }
        });
        endpoints.put("/setQuestionnaireList", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                JSONArray questions = questionnaire.optJSONArray(String.valueOf(p.get("type")));
                JSONArray list = new JSONArray();
                for (int i = 0; questions != null && i < questions.length(); i++) {
                    list.put(new JSONObject().put("content", questions.getString(i)));
                }
                return StubServer.ok(list);
            }
        });
        endpoints.put("/setQuestionnairec", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return answer(p.get("customerId"), p.get("type"), p.get("content"));
            }
        });
    }

    /** The contents the customer has answered the questionnaire with, oldest first. */
    public synchronized List<String> answers(String customerId) {
        List<String> contents = new ArrayList<String>();
        for (JSONObject answer : answers) {
            if (answer.optString("customerId").equals(customerId)) {
                contents.add(answer.optString("content"));
            }
        }
        return contents;
    }

    private synchronized JSONObject answer(String customerId, String type, String content) throws JSONException {
        if (content == null || content.trim().isEmpty()) {
            return StubServer.fail(StubServer.FAIL_CODE, "请选择或填写取消原因");
        }
        JSONObject answer = new JSONObject();
        answer.put("customerId", customerId);
        answer.put("type", type);
        answer.put("content", content);
        answer.put("createDate", Orders.now("yyyy-MM-dd HH:mm:ss"));
        answers.add(answer);
        return StubServer.ok("ok");
    }

    private JSONObject getHistoryOrderDetail(String orderId, String orderType) throws JSONException {
        JSONObject order = orders.get(orderId);
        if (order == null || (orderType != null && !orderType.equals(order.optString("orderType")))) {
            return StubServer.fail(StubServer.FAIL_CODE, "订单不存在");
        }
        return StubServer.ok(APPOINTMENT.equals(order.optString("orderType")) ? voucher(order) : order);
    }

    /** The customer's paid or finished orders of the types, newest (createDate) first. */
    private List<JSONObject> paidOrders(String customerId, String... orderTypes) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (String orderType : orderTypes) {
            list.addAll(orders.list(customerId, orderType, Orders.STATUS_PAID, Orders.STATUS_FINISHED));
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.optString("createDate").compareTo(a.optString("createDate"));
            }
        });
        return list;
    }

    /** The customer's vouchers whose voucherStatus is status (null for all), newest first. */
    private List<JSONObject> vouchers(String customerId, String status) throws JSONException {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject order : paidOrders(customerId, APPOINTMENT)) {
            JSONObject voucher = voucher(order);
            if (status == null || status.equals(voucher.getString("voucherStatus"))) {
                list.add(voucher);
            }
        }
        return list;
    }

    /** A copy of the appointment order with its voucherStatus and its lot's hours. */
    private JSONObject voucher(JSONObject order) throws JSONException {
        JSONObject voucher = new JSONObject(order.toString());
        String[] days = order.optString("appointmentDate").split(",");
        if (Orders.STATUS_FINISHED.equals(order.optString("orderStatus"))) {
            voucher.put("voucherStatus", "1");
        } else if (days[days.length - 1].trim().compareTo(Orders.now("yyyy-MM-dd")) < 0) {
            voucher.put("voucherStatus", "2");
        } else {
            voucher.put("voucherStatus", "0");
        }
        JSONObject parking = parkings.get(order.optString("parkingId"));
        if (parking != null) {
            String begin = parking.optString("startTime");
            String end = parking.optString("stopTime");
            putIfAbsent(voucher, "startTime", begin);
            putIfAbsent(voucher, "stopTime", end);
            putIfAbsent(voucher, "sharePriceComment", parking.optString("sharePriceComment"));
            for (String day : WEEKDAYS) {
                putIfAbsent(voucher, day + "BeginTime", begin);
                putIfAbsent(voucher, day + "EndTime", end);
            }
        }
        return voucher;
    }

    private static void putIfAbsent(JSONObject object, String key, String value) throws JSONException {
        if (object.optString(key).isEmpty()) {
            object.put(key, value);
        }
    }
}
