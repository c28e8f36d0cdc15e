package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Valet parking (代客泊车): a valet order from a lot's detail, its parker, the car asked back, the
 * rating. Endpoints and their parameters:
 *   /calcParkPrice    parkingId, giveCarTime, getCarTime (yyyy-MM-dd HH:mm:ss)   datas the price
 *                     (Parking: price, description): the lot's service fee and its parking fee (its
 *                     chargeNorms, as Payments.fee) from handing the car over to taking it back
 *   /createDaiboOrder customerId, carNumber, parkingId, orderType "12", giveCarTime, getCarTime,
 *                     quickType   datas the new valet order (CommonOrderInfo) at that price, with its
 *                     parker; refused: code "2" when the lot's valet spaces (capacity) are all taken
 *                     by orders under way whose car is not back yet, code "1" with "count" (the
 *                     orders waiting for a parker) when every parker of the lot is busy and quickType
 *                     is "0" (with "1" the order waits for the first of them); a plate not the
 *                     customer's, a car with an order under way, a pick-up time not after the
 *                     hand-over are refused with "4", whose message the app shows
 *   /queryParkerById  customerId, carNumber ("" for all)   datas the customer's valet orders under
 *                     way (List<CommonOrderInfo>), newest first, with their parker and photos
 *   /gettingCar       orderId   datas the order asked back (orderStatus "8"): amountPayable the
 *                     service fee and the parking fee from its parking until now, orderEndDate when
 *                     the car is back (valet "returnMinutes" later)
 *   /commentc         customerId, orderId, commentType, starNum, content   datas "ok": the rating of a
 *                     paid order, as Payments' /comment (an empty content refused)
 *   /unfinishedOrder  order_num   datas {"orderInfo": the order moved on to its step, as Payments'
 *                     /orderInfo lists it; empty once the order is over} (LocalService's polling)
 * A valet order's step (orderStatus) moves on with the server's clock (Payments.clock): "1" the
 * parker is on the way until giveCarTime + arriveMinutes, "2" the parker has the car (the hand-over
 * photos, validateImagePath) until parkMinutes later, "4" parked (the parking photos,
 * parkingImagePath), then from gettingCar "8" coming back and "9" back; paying it (Payments) makes it
 * "11", cancelling it "12". data.json "valetLots" {parkingId: capacity, serviceFee, parkers [ids]},
 * "valetParkers" [parkerId, parkerName, parkerMobile, parkerLevel, parkerHead], "valetMinutes"
 * {arriveMinutes, parkMinutes, returnMinutes}, "valetPhotos" {handover [paths], parked [paths]}.
 */
public class Valet {
    /** The steps of an order under way: its car is the lot's to look after, or back and unpaid ("9"). */
    private static final String[] UNDER_WAY = {"1", "2", "3", "4", "8", "9", "14", "15"};
    /** The steps in which a parker is busy with the order's car. */
    private static final String[] WITH_PARKER = {"1", "2", "8"};
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** A refusal the app shows as the server's message: "1" is busy parkers, "2" a full lot. */
    static final String REFUSED_CODE = "4";

    private final StubServer server;
    private final Accounts accounts;
    private final Parkings parkings;
    private final Cars cars;
    private final Orders orders;
    private final Payments payments;
    private final JSONObject lots;
    private final JSONArray parkers;
    private final JSONObject minutes;
    private final JSONObject photos;

    Valet(JSONObject data, StubServer server) {
        this.server = server;
        this.accounts = server.accounts;
        this.parkings = server.parkings;
        this.cars = server.cars;
        this.orders = server.orders;
        this.payments = server.payments;
        try {
            lots = data.getJSONObject("valetLots");
            parkers = data.getJSONArray("valetParkers");
            minutes = data.getJSONObject("valetMinutes");
            photos = data.getJSONObject("valetPhotos");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/unfinishedOrder", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return unfinishedOrder(p.get("order_num"));
            }
        });
        endpoints.put("/calcParkPrice", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return calcParkPrice(p.get("parkingId"), p.get("giveCarTime"), p.get("getCarTime"));
            }
        });
        endpoints.put("/createDaiboOrder", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return createDaiboOrder(p.get("customerId"), p.get("carNumber"), p.get("parkingId"),
                        p.get("giveCarTime"), p.get("getCarTime"), p.get("quickType"));
            }
        });
        endpoints.put("/queryParkerById", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return queryParkerById(p.get("customerId"), p.get("carNumber"));
            }
        });
        endpoints.put("/gettingCar", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return gettingCar(p.get("orderId"));
            }
        });
        endpoints.put("/commentc", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                JSONObject answer = payments.comment(p.get("customerId"), p.get("orderId"), p.get("starNum"),
                        p.get("content"));
                return StubServer.SUCCESS_CODE.equals(answer.getString("code")) ? StubServer.ok("ok") : answer;
            }
        });
    }

    JSONObject calcParkPrice(String parkingId, String giveCarTime, String getCarTime) throws JSONException {
        JSONObject lot = lots.optJSONObject(String.valueOf(parkingId));
        if (lot == null) {
            return StubServer.fail(REFUSED_CODE, "该停车场暂无代泊服务");
        }
        Date give = time(giveCarTime);
        Date get = time(getCarTime);
        if (give == null || get == null || !get.after(give)) {
            return StubServer.fail(REFUSED_CODE, "取车时间须晚于交车时间");
        }
        int parkingFee = parkingFee(parkingId, give, get.getTime());
        JSONObject price = new JSONObject();
        price.put("parkingId", parkingId);
        price.put("price", String.valueOf(lot.getInt("serviceFee") + parkingFee));
        price.put("description", "代泊服务费" + lot.getInt("serviceFee") + "元，预计停车费" + parkingFee + "元");
        return StubServer.ok(price);
    }

    /** The endpoint's work (the answer, with the new order under "datas"); tests set up orders with it. */
    public synchronized JSONObject createDaiboOrder(String customerId, String carNumber, String parkingId,
            String giveCarTime, String getCarTime, String quickType) throws JSONException {
        if (accounts.byCustomerId(customerId) == null || !cars.isCustomersPlate(customerId, carNumber)) {
            return StubServer.fail(REFUSED_CODE, "请选择您的车辆");
        }
        JSONObject price = calcParkPrice(parkingId, giveCarTime, getCarTime);
        if (!StubServer.SUCCESS_CODE.equals(price.getString("code"))) {
            return price;
        }
        List<JSONObject> atLot = new ArrayList<JSONObject>();
        boolean carUnderWay = false;
        for (JSONObject order : underWay()) {
            if (parkingId.equals(order.optString("parkingId")) && !is(order, "9")) {
                atLot.add(order);
            }
            carUnderWay |= carNumber.equals(order.optString("carNumber"));
        }
        JSONObject lot = lots.getJSONObject(parkingId);
        if (atLot.size() >= lot.getInt("capacity")) {
            return StubServer.fail("2", "代泊车位已满");
        }
        if (carUnderWay) {
            return StubServer.fail(REFUSED_CODE, "该车辆已有进行中的代泊订单");
        }
        JSONObject parker = freeParker(lot.getJSONArray("parkers"), atLot);
        if (parker == null && !"1".equals(quickType)) {
            int waiting = 0;
            for (JSONObject order : atLot) {
                waiting += "1".equals(order.getString("orderStatus")) ? 1 : 0;
            }
            JSONObject busy = StubServer.fail(StubServer.FAIL_CODE, "泊车员繁忙");
            busy.put("count", String.valueOf(waiting));
            return busy;
        }
        if (parker == null) {
            parker = parker(lot.getJSONArray("parkers").getString(0));
        }
        JSONObject fields = new JSONObject(parker.toString());
        fields.put("parkerHead", server.url(parker.getString("parkerHead")));
        fields.put("carNumber", carNumber);
        fields.put("parkingId", parkingId);
        fields.put("parkingName", parkings.get(parkingId).getString("parkingName"));
        fields.put("orderBeginDate", giveCarTime);
        fields.put("orderEndDate", getCarTime);
        fields.put("price", price.getJSONObject("datas").getString("price"));
        fields.put("amountPayable", fields.getString("price"));
        JSONObject order = orders.create(customerId, "12", fields);
        step(order, "1", "待接车");
        return StubServer.ok(order);
    }

    synchronized JSONObject queryParkerById(String customerId, String carNumber) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject order : underWay()) {
            if (order.optString("customerId").equals(customerId)
                    && (Payments.isEmpty(carNumber) || carNumber.equals(order.optString("carNumber")))) {
                list.put(order);
            }
        }
        return StubServer.ok(list);
    }

    synchronized JSONObject gettingCar(String orderId) throws JSONException {
        JSONObject order = orders.get(orderId);
        moveOn(order);
        if (order == null || !"12".equals(order.optString("orderType"))
                || !is(order, "2", "3", "4", "14", "15")) {
            return StubServer.fail(StubServer.FAIL_CODE, "车辆不在停车场，不能取车");
        }
        long now = payments.clock.millis();
        Date parked = time(order.optString("actualBeginDate"));
        int parkingFee = parkingFee(order.getString("parkingId"), parked == null ? new Date(now) : parked, now);
        String fee = String.valueOf(lots.getJSONObject(order.getString("parkingId")).getInt("serviceFee") + parkingFee);
        order.put("amountPayable", fee);
        order.put("amountDiscount", "0");
        order.put("amountPaid", fee);
        order.put("orderEndDate", format(new Date(now + minutes.getInt("returnMinutes") * 60000L)));
        step(order, "8", "取车中");
        return StubServer.ok(order);
    }

    synchronized JSONObject unfinishedOrder(String orderId) throws JSONException {
        JSONObject order = orders.get(orderId);
        if (order == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "订单不存在");
        }
        moveOn(order);
        JSONObject answer = payments.orderInfo(order.getString("customerId"));
        JSONArray live = answer.getJSONObject("datas").getJSONArray("orderInfo");
        JSONArray polled = new JSONArray();
        for (int i = 0; i < live.length(); i++) {
            if (orderId.equals(live.getJSONObject(i).getString("order_id"))) {
                polled.put(live.getJSONObject(i));
            }
        }
        answer.getJSONObject("datas").put("orderInfo", polled);
        return answer;
    }

    /**
     * The lot's valet service now, for Lots' isCanPark: {parkers: how many serve the lot, full: true
     * when orders under way take all its valet spaces, as createDaiboOrder refuses then}; null when
     * the lot has no valet service.
     */
    synchronized JSONObject service(String parkingId) throws JSONException {
        JSONObject lot = lots.optJSONObject(parkingId);
        if (lot == null) {
            return null;
        }
        int atLot = 0;
        for (JSONObject order : underWay()) {
            atLot += parkingId.equals(order.optString("parkingId")) && !is(order, "9") ? 1 : 0;
        }
        return new JSONObject().put("parkers", lot.getJSONArray("parkers").length())
                .put("full", atLot >= lot.getInt("capacity"));
    }

    /** The valet orders under way, newest first, each moved on to its step at the server's clock. */
    private List<JSONObject> underWay() throws JSONException {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject order : orders.list(null, "12", UNDER_WAY)) {
            moveOn(order);
            if (is(order, UNDER_WAY)) {
                list.add(order);
            }
        }
        return list;
    }

    /** Moves an order made here on as the parker works: received, parked, brought back. */
    private void moveOn(JSONObject order) throws JSONException {
        if (order == null || !order.has("orderBeginDate") || time(order.getString("orderBeginDate")) == null) {
            return;
        }
        long now = payments.clock.millis();
        long received = time(order.getString("orderBeginDate")).getTime() + minutes.getInt("arriveMinutes") * 60000L;
        long parked = received + minutes.getInt("parkMinutes") * 60000L;
        if (is(order, "1") && now >= received) {
            order.put("validateImagePath", urls(photos.getJSONArray("handover")));
            step(order, "2", "已接车");
        }
        if (is(order, "2") && now >= parked) {
            order.put("actualBeginDate", format(new Date(parked)));
            order.put("parkingImagePath", urls(photos.getJSONArray("parked")));
            step(order, "4", "已停车");
        }
        Date back = time(order.optString("orderEndDate"));
        if (is(order, "8") && back != null && now >= back.getTime()) {
            step(order, "9", "已还车");
        }
    }

    /** A parker of the lot not busy with another order's car, or null. */
    private JSONObject freeParker(JSONArray lotParkers, List<JSONObject> atLot) throws JSONException {
        for (int i = 0; i < lotParkers.length(); i++) {
            boolean busy = false;
            for (JSONObject order : atLot) {
                busy |= lotParkers.getString(i).equals(order.optString("parkerId")) && is(order, WITH_PARKER);
            }
            if (!busy) {
                return parker(lotParkers.getString(i));
            }
        }
        return null;
    }

    private JSONObject parker(String parkerId) throws JSONException {
        for (int i = 0; i < parkers.length(); i++) {
            if (parkers.getJSONObject(i).getString("parkerId").equals(parkerId)) {
                return parkers.getJSONObject(i);
            }
        }
        throw new JSONException("no parker " + parkerId);
    }

    private int parkingFee(String parkingId, Date from, long to) throws JSONException {
        Calendar begin = Calendar.getInstance();
        begin.setTime(from);
        return Payments.fee(parkings.get(parkingId).getJSONArray("chargeNorms"), begin, to);
    }

    private void step(JSONObject order, String status, String name) throws JSONException {
        orders.setStatus(order, status);
        order.put("orderStatusName", name);
    }

    private String urls(JSONArray paths) throws JSONException {
        StringBuilder urls = new StringBuilder();
        for (int i = 0; i < paths.length(); i++) {
            urls.append(i == 0 ? "" : ",").append(server.url(paths.getString(i)));
        }
        return urls.toString();
    }

    private static boolean is(JSONObject order, String... statuses) {
        for (String status : statuses) {
            if (status.equals(order.optString("orderStatus"))) {
                return true;
            }
        }
        return false;
    }

    private static Date time(String text) {
        try {
            return Payments.isEmpty(text) ? null : new SimpleDateFormat(TIME).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date time) {
        return new SimpleDateFormat(TIME).format(time);
    }
}
