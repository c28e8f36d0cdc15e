package stubserver;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Car wash at a lot: its prices per car type, its washers' pictures, wash orders (orderType 17 in
 * the Orders store). Endpoints and their parameters:
 *   /queryCharge      parkingId                 datas the lot's two offers (List<XiCar>: carType "1" car /
 *                                               "2" MPV, srvFee the former price, nowPrice, srvPrice the
 *                                               service's, intro, description); failure when the lot has
 *                                               no wash
 *   /queryImage       parkingId                 datas the lot's washers (List<ParkerInfo>: parkerName,
 *                                               parkerHead)
 *   /createXiCheOrder customerId, parkingId, carType, carNumber, reserveDate (yyyy-MM-dd), orderType
 *                     "17", amountPayable       datas the new unpaid order (CommonOrderInfo); its
 *                                               amountPayable is the lot's nowPrice + srvPrice for the car
 *                                               type, in yuan (the app's own amount, in fen, is not taken);
 *                                               a plate not among the customer's cars, an unknown car
 *                                               type or a day before today is refused
 *   /getXiCheList     customerId, type, page    datas a page of 10 of the customer's wash orders, newest
 *                                               first: type "10" the unpaid, "11" the paid and finished
 * Paying and cancelling are the payment centre's (reqPay, walletPay, orderPaid, getCancelOrder).
 * Data: data.json "carWash" {parkingId: {prices [XiCar], washers [ParkerInfo]}}; "carWashOrders"
 * (customerId, parkingId, carNumber, carType, reserveDate, orderStatus) are put in the order store
 * at start. Failures answer code "1" and a message.
 */
public class CarWash {
    public static final String ORDER_TYPE = "17";

    private final JSONObject carWash;
    private final Steward steward;
    private final Parkings parkings;
    private final Cars cars;
    private final Orders orders;

    CarWash(JSONObject data, Steward steward, Parkings parkings, Cars cars, Orders orders) {
        this.steward = steward;
        this.parkings = parkings;
        this.cars = cars;
        this.orders = orders;
        try {
            carWash = data.getJSONObject("carWash");
            JSONArray seed = data.getJSONArray("carWashOrders");
            for (int i = 0; i < seed.length(); i++) {
                JSONObject wash = seed.getJSONObject(i);
                JSONObject order = orders.create(wash.getString("customerId"), ORDER_TYPE,
                        fields(wash.getString("parkingId"), wash.getString("carType"), wash.getString("carNumber"),
                                wash.getString("reserveDate")));
                if (Orders.STATUS_PAID.equals(wash.getString("orderStatus"))) {
                    orders.markPaid(order.getString("orderId"), "01");
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/queryCharge", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                JSONObject wash = p.get("parkingId") == null ? null : carWash.optJSONObject(p.get("parkingId"));
                if (wash == null) {
                    return StubServer.fail(StubServer.FAIL_CODE, "该停车场暂未开通洗车服务");
                }
                return StubServer.ok(wash.getJSONArray("prices"));
            }
        });
        endpoints.put("/queryImage", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                JSONObject wash = p.get("parkingId") == null ? null : carWash.optJSONObject(p.get("parkingId"));
                return StubServer.ok(wash == null ? new JSONArray() : steward.addresses(wash.getJSONArray("washers")));
            }
        });
        endpoints.put("/createXiCheOrder", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return createXiCheOrder(p.get("customerId"), p.get("parkingId"), p.get("carType"), p.get("carNumber"),
                        p.get("reserveDate"), p.get("orderType"));
            }
        });
        endpoints.put("/getXiCheList", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                List<JSONObject> list = "10".equals(p.get("type"))
                        ? orders.list(p.get("customerId"), ORDER_TYPE, Orders.STATUS_UNPAID)
                        : orders.list(p.get("customerId"), ORDER_TYPE, Orders.STATUS_PAID, Orders.STATUS_FINISHED);
                return Orders.page(list, p.get("page"));
            }
        });
    }

    JSONObject createXiCheOrder(String customerId, String parkingId, String carType, String carNumber,
                                String reserveDate, String orderType) throws JSONException {
        if (!ORDER_TYPE.equals(orderType)) {
            return StubServer.fail(StubServer.FAIL_CODE, "订单类型错误");
        }
        if (!cars.isCustomersPlate(customerId, carNumber)) {
            return StubServer.fail(StubServer.FAIL_CODE, "请选择您的车辆");
        }
        if (reserveDate == null || !reserveDate.matches("\\d{4}-\\d{2}-\\d{2}")
                || reserveDate.compareTo(Orders.now("yyyy-MM-dd")) < 0) {
            return StubServer.fail(StubServer.FAIL_CODE, "预约时间不能小于当前时间");
        }
        JSONObject fields = fields(parkingId, carType, carNumber, reserveDate);
        if (fields == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "该停车场暂未开通此车型的洗车服务");
        }
        return StubServer.ok(orders.create(customerId, ORDER_TYPE, fields));
    }

    /** The order's fields for a wash of carType at the lot, at its price; null when the lot has none. */
    private JSONObject fields(String parkingId, String carType, String carNumber, String reserveDate)
            throws JSONException {
        JSONObject wash = parkingId == null ? null : carWash.optJSONObject(parkingId);
        JSONArray prices = wash == null ? new JSONArray() : wash.getJSONArray("prices");
        for (int i = 0; i < prices.length(); i++) {
            JSONObject price = prices.getJSONObject(i);
            if (price.getString("carType").equals(carType)) {
                JSONObject fields = new JSONObject();
                fields.put("parkingId", parkingId);
                fields.put("parkingName", parkings.get(parkingId).getString("parkingName"));
                fields.put("carNumber", carNumber);
                fields.put("carType", carType);
                fields.put("reserveDate", reserveDate);
                fields.put("amountPayable", String.valueOf(price.getInt("nowPrice") + price.getInt("srvPrice")));
                return fields;
            }
        }
        return null;
    }
}
