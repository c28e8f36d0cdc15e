package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's cars: each customer's cars and the brand/model tree they are chosen from.
 * Endpoints and their parameters:
 *   /getCarList  customerId, page (from 1)  datas a page of 10 of the customer's plates (List<CarList>:
 *                                           car_number, isSelect 0); failure "1" when the customer has
 *                                           no car, as the callers then offer the car manager
 *   /getQueryCar customerId, page (from 1)  datas a page of 10 of the customer's cars (List<AddCarInfo>)
 *   /addCar      customerId, carType, carNumber, carColor  datas the new car (AddCarInfo, with the
 *                                           account's identity); carType is a model of the tree, whose
 *                                           brand becomes carBrand; a plate that is not a province
 *                                           abbreviation, a letter and 5 letters or digits, or that a
 *                                           car already has, is refused
 *   /getDelete   carId                      datas "ok": the car is gone
 *   /getIsAutoPay carId, isAutoPay "1"/"0"  datas "ok": the car's wallet auto-pay is on/off
 *   /getRecursionCarModel -                 datas the tree (List<RecursionCarInfo>: nodeName,
 *                                           childrenList): make -> brand -> maker/series -> model
 * A car is kept as AddCarInfo JSON (data.json "cars": customerId, carNumber, carBrand, carSize,
 * carColor, isAutoPay; the server gives each a carId), in the order added; the tree is data.json
 * "carModels". Failures answer code "1" and a message.
 */
public class Cars {
    /** A province abbreviation, the issuing letter, then 5 letters (no I or O) or digits. */
    static final String PLATE = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-HJ-NP-Z][A-HJ-NP-Z0-9]{5}";

    private final List<JSONObject> cars = new ArrayList<JSONObject>();
    private final JSONArray carModels;
    private final Accounts accounts;
    private int nextCarId = 1;

    Cars(JSONObject data, Accounts accounts) {
        this.accounts = accounts;
        try {
            carModels = data.getJSONArray("carModels");
            JSONArray seed = data.getJSONArray("cars");
            for (int i = 0; i < seed.length(); i++) {
                JSONObject car = seed.getJSONObject(i);
                car.put("carId", String.valueOf(nextCarId++));
                cars.add(car);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/getCarList", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return getCarList(p.get("customerId"), p.get("page"));
            }
        });
        endpoints.put("/getQueryCar", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return StubServer.ok(new JSONArray(Orders.items(carsOf(p.get("customerId")), p.get("page"))));
            }
        });
        endpoints.put("/addCar", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return addCar(p.get("customerId"), p.get("carType"), p.get("carNumber"), p.get("carColor"));
            }
        });
        endpoints.put("/getDelete", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return getDelete(p.get("carId"));
            }
        });
        endpoints.put("/getIsAutoPay", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return getIsAutoPay(p.get("carId"), p.get("isAutoPay"));
            }
        });
        endpoints.put("/getRecursionCarModel", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return StubServer.ok(carModels);
            }
        });
    }

    /**
     * The customer's cars (AddCarInfo JSON: carId, carNumber, carBrand, carSize, carColor,
     * isAutoPay "0"/"1"), in the order added; empty when none. The objects are the stored ones.
     */
    public synchronized List<JSONObject> carsOf(String customerId) {
        List<JSONObject> owned = new ArrayList<JSONObject>();
        for (JSONObject car : cars) {
            if (car.optString("customerId").equals(customerId)) {
                owned.add(car);
            }
        }
        return owned;
    }

    /** The customer's car with this plate, or null when the plate is not one of theirs. */
    public synchronized JSONObject carOf(String customerId, String carNumber) {
        for (JSONObject car : carsOf(customerId)) {
            if (car.optString("carNumber").equals(carNumber)) {
                return car;
            }
        }
        return null;
    }

    /** Whether the plate is one of the customer's cars. */
    public boolean isCustomersPlate(String customerId, String carNumber) {
        return carOf(customerId, carNumber) != null;
    }

    JSONObject getCarList(String customerId, String page) throws JSONException {
        List<JSONObject> owned = carsOf(customerId);
        if (owned.isEmpty()) {
            return StubServer.fail(StubServer.FAIL_CODE, "您还没有添加车辆");
        }
        JSONArray list = new JSONArray();
        for (JSONObject car : Orders.items(owned, page)) {
            list.put(new JSONObject().put("car_number", car.getString("carNumber")).put("isSelect", 0));
        }
        return StubServer.ok(list);
    }

    synchronized JSONObject addCar(String customerId, String carType, String carNumber, String carColor)
            throws JSONException {
        JSONObject account = accounts.byCustomerId(customerId);
        if (account == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "用户不存在");
        }
        if (carNumber == null || !carNumber.matches(PLATE)) {
            return StubServer.fail(StubServer.FAIL_CODE, "车牌号码格式不正确");
        }
        for (JSONObject car : cars) {
            if (car.getString("carNumber").equals(carNumber)) {
                return StubServer.fail(StubServer.FAIL_CODE, "该车牌号码已被添加");
            }
        }
        String model = carType == null ? "" : carType;
        JSONObject car = new JSONObject();
        car.put("customerId", customerId);
        car.put("carId", String.valueOf(nextCarId++));
        car.put("carNumber", carNumber);
        car.put("carBrand", brandOf(model));
        car.put("carSize", model);
        car.put("carColor", carColor == null ? "" : carColor);
        car.put("isAutoPay", "0");
        cars.add(car);
        return StubServer.ok(new JSONObject(car.toString()).put("identity", account.optString("identity", "0")));
    }

    synchronized JSONObject getDelete(String carId) throws JSONException {
        JSONObject car = byCarId(carId);
        if (car == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "车辆不存在");
        }
        cars.remove(car);
        return StubServer.ok("ok");
    }

    synchronized JSONObject getIsAutoPay(String carId, String isAutoPay) throws JSONException {
        JSONObject car = byCarId(carId);
        if (car == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "车辆不存在");
        }
        if (!"0".equals(isAutoPay) && !"1".equals(isAutoPay)) {
            return StubServer.fail(StubServer.FAIL_CODE, "参数错误");
        }
        car.put("isAutoPay", isAutoPay);
        return StubServer.ok("ok");
    }

    private JSONObject byCarId(String carId) {
        for (JSONObject car : cars) {
            if (car.optString("carId").equals(carId)) {
                return car;
            }
        }
        return null;
    }

    /** The brand (a second-level node) whose models (fourth level) hold one named model; "" for none. */
    private String brandOf(String model) throws JSONException {
        for (int make = 0; make < carModels.length(); make++) {
            JSONArray brands = carModels.getJSONObject(make).getJSONArray("childrenList");
            for (int brand = 0; brand < brands.length(); brand++) {
                JSONArray series = brands.getJSONObject(brand).getJSONArray("childrenList");
                for (int one = 0; one < series.length(); one++) {
                    JSONArray models = series.getJSONObject(one).getJSONArray("childrenList");
                    for (int i = 0; i < models.length(); i++) {
                        if (models.getJSONObject(i).getString("nodeName").equals(model)) {
                            return brands.getJSONObject(brand).getString("nodeName");
                        }
                    }
                }
            }
        }
        return "";
    }
}
