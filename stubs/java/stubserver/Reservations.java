package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's reservations: the days, spaces and week packages each lot offers for booking
 * (data.json "reservations": parkingId, spaces a day, week [week, price, startTime, endTime],
 * packages [id, parkingName, week "周六,周日", price]) and the appointment orders (orderType 10,
 * kept in Orders) booked against them.
 * Endpoints and their parameters:
 *   /queryAppointment       parkingId, carNumber, appointmentDate (yyyy-MM-dd)
 *                           datas the spaces still free that day (a string); code "1" when the day
 *                           is past, not offered by the lot, full, or the car is booked that day
 *   /reservedParking        parkingId        datas the coming 7 days the lot offers with a free
 *                                            space (WeekParking: sharePriceComment, week [date
 *                                            MM-dd, week 周一..周日, price, startTime, endTime])
 *   /choseWeek              appointmentDate (weekday 1 = 周一 .. 7 = 周日), parkingId
 *                           datas the lot's packages holding that weekday whose days all have a
 *                           free space (List<WeekParkingPackage>)
 *   /createOrderAppointment customerId, carNumber, parkingId, orderType, appointmentDate, packageId
 *                           datas the new unpaid order (CommonOrderInfo). appointmentDate yyyy-MM-dd
 *                           books that day, a weekday 1..7 that day of the coming week, each at
 *                           the lot's price for its weekday; packageId books the package's days at
 *                           the package price. The order's appointmentDate holds its days
 *                           (yyyy-MM-dd, comma-separated, as the app's voucher lists them),
 *                           parkingNum their count, amountPayable the day's price * count or the
 *                           package price
 *   /paidOrder2             orderId, orderType, appointmentDate, packageId
 *                           datas the order, marked paid by the channel reqPay noted (already paid
 *                           when walletPay paid it)
 * A day's spaces are taken by every appointment order on it that is not cancelled. Failures
 * answer code "1" and a message.
 */
public class Reservations {
    private static final String[] WEEK_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private final Map<String, JSONObject> lots = new HashMap<String, JSONObject>();
    /** The appointment orders booked here (in Orders, "appointmentDate": their days, comma-separated). */
    private final List<String> booked = new ArrayList<String>();
    private final Accounts accounts;
    private final Parkings parkings;
    private final Orders orders;

    Reservations(JSONObject data, Accounts accounts, Parkings parkings, Orders orders) {
        this.accounts = accounts;
        this.parkings = parkings;
        this.orders = orders;
        try {
            JSONArray seed = data.getJSONArray("reservations");
            for (int i = 0; i < seed.length(); i++) {
                lots.put(seed.getJSONObject(i).getString("parkingId"), seed.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/queryAppointment", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return queryAppointment(p.get("parkingId"), p.get("carNumber"), p.get("appointmentDate"));
            }
        });
        endpoints.put("/reservedParking", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return reservedParking(p.get("parkingId"));
            }
        });
        endpoints.put("/choseWeek", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return choseWeek(p.get("appointmentDate"), p.get("parkingId"));
            }
        });
        endpoints.put("/createOrderAppointment", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return createOrderAppointment(p.get("customerId"), p.get("carNumber"), p.get("parkingId"),
                        p.get("appointmentDate"), p.get("packageId"));
            }
        });
        endpoints.put("/paidOrder2", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return paidOrder2(p.get("orderId"));
            }
        });
    }

    synchronized JSONObject queryAppointment(String parkingId, String carNumber, String appointmentDate)
            throws JSONException {
        JSONObject lot = lots.get(parkingId);
        if (lot == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "该停车场暂不接受预约");
        }
        String refusal = refusal(lot, carNumber, parseDay(appointmentDate));
        if (refusal != null) {
            return StubServer.fail(StubServer.FAIL_CODE, refusal);
        }
        return StubServer.ok(String.valueOf(freeSpaces(lot, appointmentDate)));
    }

    synchronized JSONObject reservedParking(String parkingId) throws JSONException {
        JSONObject lot = lots.get(parkingId);
        JSONObject parking = parkings.get(parkingId);
        if (lot == null || parking == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "该停车场暂不接受预约");
        }
        JSONArray week = new JSONArray();
        for (Date day : comingWeek()) {
            JSONObject offer = offer(lot, day);
            if (offer != null && freeSpaces(lot, format(day, "yyyy-MM-dd")) > 0) {
                JSONObject info = new JSONObject(offer.toString());
                info.put("date", format(day, "MM-dd"));
                week.put(info);
            }
        }
        JSONObject weekParking = new JSONObject();
        weekParking.put("sharePriceComment", parking.optString("sharePriceComment"));
        weekParking.put("week", week);
        return StubServer.ok(weekParking);
    }

    synchronized JSONObject choseWeek(String weekday, String parkingId) throws JSONException {
        JSONObject lot = lots.get(parkingId);
        JSONObject parking = parkings.get(parkingId);
        int index = weekIndex(weekday);
        if (lot == null || parking == null || index < 0) {
            return StubServer.fail(StubServer.FAIL_CODE, "没有可选的套餐");
        }
        JSONArray list = new JSONArray();
        JSONArray packages = lot.getJSONArray("packages");
        for (int i = 0; i < packages.length(); i++) {
            JSONObject offered = packages.getJSONObject(i);
            if (("," + offered.getString("week") + ",").contains("," + WEEK_NAMES[index] + ",")
                    && packageDays(lot, offered) != null) {
                JSONObject shown = new JSONObject(offered.toString());
                shown.put("parkingId", parkingId);
                list.put(shown);
            }
        }
        return StubServer.ok(list);
    }

    synchronized JSONObject createOrderAppointment(String customerId, String carNumber, String parkingId,
            String appointmentDate, String packageId) throws JSONException {
        JSONObject account = accounts.byCustomerId(customerId);
        JSONObject lot = lots.get(parkingId);
        JSONObject parking = parkings.get(parkingId);
        if (account == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "用户不存在");
        }
        if (lot == null || parking == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "该停车场暂不接受预约");
        }
        if (empty(carNumber)) {
            return StubServer.fail(StubServer.FAIL_CODE, "请选择车辆");
        }
        List<String> days = new ArrayList<String>();
        int price;
        if (!empty(packageId)) {
            JSONObject offered = find(lot.getJSONArray("packages"), packageId);
            List<String> packageDays = offered == null ? null : packageDays(lot, offered);
            if (packageDays == null) {
                return StubServer.fail(StubServer.FAIL_CODE, "该套餐已约满");
            }
            days.addAll(packageDays);
            price = offered.getInt("price");
        } else {
            // a weekday 1..7 is that day of the coming week
            Date day = weekIndex(appointmentDate) >= 0
                    ? comingWeek().get((weekIndex(appointmentDate) - weekIndex(today()) + 7) % 7)
                    : parseDay(appointmentDate);
            String refusal = refusal(lot, carNumber, day);
            if (refusal != null) {
                return StubServer.fail(StubServer.FAIL_CODE, refusal);
            }
            days.add(format(day, "yyyy-MM-dd"));
            price = Integer.parseInt(offer(lot, day).getString("price"));
        }
        String amount = String.valueOf(empty(packageId) ? price * days.size() : price);
        JSONObject fields = new JSONObject();
        fields.put("carNumber", carNumber);
        fields.put("parkingId", parkingId);
        fields.put("parkingName", parking.getString("parkingName"));
        fields.put("parkingNum", String.valueOf(days.size()));
        fields.put("appointmentDate", join(days));
        fields.put("price", String.valueOf(price));
        fields.put("amountPayable", amount);
        JSONObject order = orders.create(customerId, "10", fields);
        booked.add(order.getString("orderId"));
        return StubServer.ok(order);
    }

    synchronized JSONObject paidOrder2(String orderId) throws JSONException {
        JSONObject order = orders.get(orderId);
        if (order == null || !booked.contains(orderId)) {
            return StubServer.fail(StubServer.FAIL_CODE, "订单不存在");
        }
        JSONObject paid = orders.markPaid(orderId, order.optString("payType"));
        return StubServer.SUCCESS_CODE.equals(paid.getString("code")) ? StubServer.ok(order) : paid;
    }

    /** Why the car can't be booked on day at the lot, or null when it can. day may be null. */
    private String refusal(JSONObject lot, String carNumber, Date day) throws JSONException {
        if (day == null) {
            return "请选择预约日期";
        }
        if (day.before(today())) {
            return "预约时间不能小于当前时间";
        }
        if (offer(lot, day) == null) {
            return "该日不接受预约，请选择其他日期";
        }
        String date = format(day, "yyyy-MM-dd");
        if (freeSpaces(lot, date) <= 0) {
            return "该日车位已约满，请选择其他日期";
        }
        for (JSONObject order : bookings(lot.getString("parkingId"), date)) {
            if (order.getString("carNumber").equals(carNumber)) {
                return "该车辆当日已预约";
            }
        }
        return null;
    }

    /** The days of the coming week the package holds, or null when one is not free. */
    private List<String> packageDays(JSONObject lot, JSONObject offered) throws JSONException {
        List<String> days = new ArrayList<String>();
        for (Date day : comingWeek()) {
            String name = WEEK_NAMES[weekIndex(day)];
            if (("," + offered.getString("week") + ",").contains("," + name + ",")) {
                if (offer(lot, day) == null || freeSpaces(lot, format(day, "yyyy-MM-dd")) <= 0) {
                    return null;
                }
                days.add(format(day, "yyyy-MM-dd"));
            }
        }
        return days;
    }

    private int freeSpaces(JSONObject lot, String date) throws JSONException {
        return lot.getInt("spaces") - bookings(lot.getString("parkingId"), date).size();
    }

    /** The orders at the lot holding date (yyyy-MM-dd) that are not cancelled. */
    private List<JSONObject> bookings(String parkingId, String date) throws JSONException {
        List<JSONObject> taken = new ArrayList<JSONObject>();
        for (String orderId : booked) {
            JSONObject order = orders.get(orderId);
            if (order.getString("parkingId").equals(parkingId) && !Orders.STATUS_CANCELLED.equals(order.getString("orderStatus"))
                    && ("," + order.getString("appointmentDate") + ",").contains("," + date + ",")) {
                taken.add(order);
            }
        }
        return taken;
    }

    /** The lot's week entry for the weekday of day, or null when it takes no bookings then. */
    private static JSONObject offer(JSONObject lot, Date day) throws JSONException {
        JSONArray week = lot.getJSONArray("week");
        for (int i = 0; i < week.length(); i++) {
            if (WEEK_NAMES[weekIndex(day)].equals(week.getJSONObject(i).getString("week"))) {
                return week.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject find(JSONArray packages, String packageId) throws JSONException {
        for (int i = 0; i < packages.length(); i++) {
            if (String.valueOf(packages.getJSONObject(i).getInt("id")).equals(packageId)) {
                return packages.getJSONObject(i);
            }
        }
        return null;
    }

    /** Today and the 6 days after it. */
    private static List<Date> comingWeek() {
        List<Date> days = new ArrayList<Date>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today());
        for (int i = 0; i < 7; i++) {
            days.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static Date today() {
        return parseDay(format(new Date(), "yyyy-MM-dd"));
    }

    /** 0 for Monday .. 6 for Sunday. */
    private static int weekIndex(Date day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /** The weekday code "1" (周一) .. "7" (周日) as 0..6, else -1. */
    private static int weekIndex(String code) {
        if (code == null || !code.matches("[1-7]")) {
            return -1;
        }
        return Integer.parseInt(code) - 1;
    }

    /** yyyy-MM-dd as a day, or null. */
    private static Date parseDay(String date) {
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static String join(List<String> days) {
        StringBuilder joined = new StringBuilder();
        for (String day : days) {
            joined.append(joined.length() == 0 ? "" : ",").append(day);
        }
        return joined.toString();
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty() || "null".equals(value);
    }
}
