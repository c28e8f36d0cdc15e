package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's monthly (orderType "13") and property (orderType "14") parking: the cars a lot
 * holds on a monthly or property contract per account (data.json "monthlyCars"), with the phone
 * the lot has on file and the contract's end date, which a paid renewal order (Orders) moves on to
 * its endTime; the invoices per account ("invoices"). A month costs the lot's sharePrice (property:
 * vipSharePrice, else sharePrice), as createOrder2 charges it.
 * Endpoints and their parameters:
 *   /getParkingCarlist      customerId, orderType   datas {cooperation [image addresses], parkingList
 *                           [ParkingInfo]}: the customer's cars of that type, each with its lot, the price
 *                           of a month, its end date and allow ("1" once its SMS check passed, else "0");
 *                           failure "1" when the customer has no car (Cars) at all
 *   /getParkingValidatecode customerId, orderType, code, parkingId, carNumber   datas the car number:
 *                           checks the SMS code that sendSmsCode issued to the car's phone
 *   /getMonthlyEquityList   orderType, customerId, type, page   datas a page of 10 of the customer's
 *                           orders of orderType whose orderStatus is type ("10" unpaid, "11" paid), newest
 *                           first (List<CommonOrderInfo>, from Orders; data.json "monthlyOrders" adds some)
 *   /getLatestInvoiceInfo   customerId, parkingId   datas the customer's last invoice (Invoice), {} if none
 *   /postInvoiceInfo        customerId, title, taxAdd, taxPayer, carNumber   datas the new invoice id;
 *                           an empty title is refused
 * The cooperation images are files under stubserver/images/. Failures answer code "1" and a message.
 */
public class Monthly {
    private final StubServer server;
    private final Accounts accounts;
    private final Parkings parkings;
    private final Orders orders;
    private final Cars customerCars;
    private final JSONArray cooperation;
    /** each {customerId, orderType, carNumber, parkingId, endDate (as seeded), mobile, maxDate} */
    private final List<JSONObject> cars = new ArrayList<JSONObject>();
    /** customerId -> its invoices, the last one last */
    private final Map<String, List<JSONObject>> invoices = new HashMap<String, List<JSONObject>>();
    /** "customerId:orderType:parkingId:carNumber" of the cars whose SMS check passed */
    private final Set<String> verified = new HashSet<String>();
    private int nextInvoiceId = 1;

    Monthly(JSONObject data, StubServer server, Accounts accounts, Parkings parkings, Orders orders,
            Cars customerCars) {
        this.server = server;
        this.accounts = accounts;
        this.parkings = parkings;
        this.orders = orders;
        this.customerCars = customerCars;
        try {
            cooperation = data.getJSONArray("monthlyCooperation");
            JSONArray seed = data.getJSONArray("monthlyCars");
            for (int i = 0; i < seed.length(); i++) {
                cars.add(seed.getJSONObject(i));
            }
            seed = data.getJSONArray("monthlyOrders");
            for (int i = 0; i < seed.length(); i++) {
                orders.add(seed.getJSONObject(i));
            }
            seed = data.getJSONArray("invoices");
            for (int i = 0; i < seed.length(); i++) {
                addInvoice(seed.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/getParkingCarlist", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return getParkingCarlist(p.get("customerId"), p.get("orderType"));
            }
        });
        endpoints.put("/getParkingValidatecode", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return getParkingValidatecode(p.get("customerId"), p.get("orderType"), p.get("code"),
                        p.get("parkingId"), p.get("carNumber"));
            }
        });
        endpoints.put("/getMonthlyEquityList", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return Orders.page(orders.list(p.get("customerId"), p.get("orderType"), p.get("type")), p.get("page"));
            }
        });
        endpoints.put("/getLatestInvoiceInfo", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return getLatestInvoiceInfo(p.get("customerId"));
            }
        });
        endpoints.put("/postInvoiceInfo", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return postInvoiceInfo(p.get("customerId"), p.get("title"), p.get("taxAdd"), p.get("taxPayer"),
                        p.get("carNumber"));
            }
        });
    }

    synchronized JSONObject getParkingCarlist(String customerId, String orderType) throws JSONException {
        if (customerCars.carsOf(customerId).isEmpty()) {
            return StubServer.fail(StubServer.FAIL_CODE, "车牌未录入");
        }
        JSONArray list = new JSONArray();
        for (JSONObject car : cars) {
            if (car.getString("customerId").equals(customerId) && car.getString("orderType").equals(orderType)) {
                list.put(parkingInfo(car));
            }
        }
        JSONArray images = new JSONArray();
        for (int i = 0; i < cooperation.length(); i++) {
            images.put(server.url(cooperation.getString(i)));
        }
        return StubServer.ok(new JSONObject().put("cooperation", images).put("parkingList", list));
    }

    synchronized JSONObject getParkingValidatecode(String customerId, String orderType, String code,
                                                   String parkingId, String carNumber) throws JSONException {
        JSONObject car = car(customerId, orderType, parkingId, carNumber);
        if (car == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "未查询到您的车辆信息");
        }
        if (code == null || !code.equals(accounts.smsCode(car.getString("mobile")))) {
            return StubServer.fail(StubServer.FAIL_CODE, "验证码错误");
        }
        verified.add(key(car));
        return StubServer.ok(carNumber);
    }

    synchronized JSONObject getLatestInvoiceInfo(String customerId) throws JSONException {
        List<JSONObject> own = invoices.get(customerId);
        JSONObject latest = new JSONObject();
        if (own != null) {
            JSONObject last = own.get(own.size() - 1);
            for (String key : new String[] {"title", "taxAdd", "taxPayer"}) {
                latest.put(key, last.opt(key));
            }
        }
        return StubServer.ok(latest);
    }

    synchronized JSONObject postInvoiceInfo(String customerId, String title, String taxAdd, String taxPayer,
                                            String carNumber) throws JSONException {
        if (title == null || title.trim().isEmpty()) {
            return StubServer.fail(StubServer.FAIL_CODE, "请填写发票抬头");
        }
        JSONObject invoice = new JSONObject();
        invoice.put("customerId", customerId);
        invoice.put("title", title.trim());
        invoice.put("taxAdd", taxAdd);
        invoice.put("taxPayer", taxPayer);
        invoice.put("carNumber", carNumber);
        return StubServer.ok(addInvoice(invoice));
    }

    private String addInvoice(JSONObject invoice) throws JSONException {
        String invoiceId = String.valueOf(nextInvoiceId++);
        invoice.put("invoiceId", invoiceId);
        String customer = invoice.getString("customerId");
        if (!invoices.containsKey(customer)) {
            invoices.put(customer, new ArrayList<JSONObject>());
        }
        invoices.get(customer).add(invoice);
        return invoiceId;
    }

    /** The car as ParkingInfo: its lot's name and place, the month's price, end date and allow. */
    private JSONObject parkingInfo(JSONObject car) throws JSONException {
        String parkingId = car.getString("parkingId");
        JSONObject parking = parkings.get(parkingId);
        String price = parking.optString("sharePrice");
        if ("14".equals(car.getString("orderType"))) {
            price = parking.optString("vipSharePrice", price);
        }
        JSONObject info = new JSONObject();
        info.put("parkingId", parkingId);
        for (String key : new String[] {"parkingName", "parkingCountry", "parkingProvince", "parkingCity",
                "parkingArea"}) {
            info.put(key, parking.getString(key));
        }
        info.put("price", price);
        info.put("carNumber", car.getString("carNumber"));
        info.put("endDate", endDate(car));
        info.put("allow", verified.contains(key(car)) ? "1" : "0");
        info.put("mobile", car.getString("mobile"));
        info.put("monthNum", "1");
        info.put("maxDate", car.optString("maxDate"));
        return info;
    }

    /** The seeded end date, or the endTime of the car's last paid renewal when that is later. */
    private String endDate(JSONObject car) throws JSONException {
        String endDate = car.getString("endDate");
        for (JSONObject order : orders.list(car.getString("customerId"), car.getString("orderType"),
                Orders.STATUS_PAID)) {
            String endTime = order.optString("endTime");
            if (order.optString("parkingId").equals(car.getString("parkingId"))
                    && order.optString("carNumber").equals(car.getString("carNumber")) && endTime.compareTo(endDate) > 0) {
                endDate = endTime;
            }
        }
        return endDate;
    }

    private JSONObject car(String customerId, String orderType, String parkingId, String carNumber)
            throws JSONException {
        for (JSONObject car : cars) {
            if (car.getString("customerId").equals(customerId) && car.getString("orderType").equals(orderType)
                    && car.getString("parkingId").equals(parkingId) && car.getString("carNumber").equals(carNumber)) {
                return car;
            }
        }
        return null;
    }

    private static String key(JSONObject car) throws JSONException {
        return car.getString("customerId") + ":" + car.getString("orderType") + ":"
                + car.getString("parkingId") + ":" + car.getString("carNumber");
    }
}
