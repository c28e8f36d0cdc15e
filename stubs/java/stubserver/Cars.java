package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's cars: each customer's cars. Endpoints and their parameters:
 *   /getCarList  customerId, page (from 1)  datas a page of 10 of the customer's plates (List<CarList>:
 *                                           car_number, isSelect 0); failure "1" when the customer has
 *                                           no car, as the callers then offer the car manager
 * A car is kept as AddCarInfo JSON (data.json "cars": customerId, carNumber, carBrand, carSize,
 * carColor, isAutoPay; the server gives each a carId), in the order added. Failures answer code
 * "1" and a message.
 */
public class Cars {
    static final int PAGE_SIZE = 10;

    private final List<JSONObject> cars = new ArrayList<JSONObject>();
    private int nextCarId = 1;

    Cars(JSONObject data) {
        try {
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

    /** Page page (from 1; a bad page is 1) of the list, PAGE_SIZE items at most. */
    static <T> List<T> page(List<T> list, String page) {
        int number;
        try {
            number = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            number = 1;
        }
        int from = Math.min(list.size(), (number - 1) * PAGE_SIZE);
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    JSONObject getCarList(String customerId, String page) throws JSONException {
        List<JSONObject> owned = carsOf(customerId);
        if (owned.isEmpty()) {
            return StubServer.fail(StubServer.FAIL_CODE, "您还没有添加车辆");
        }
        JSONArray list = new JSONArray();
        for (JSONObject car : page(owned, page)) {
            list.put(new JSONObject().put("car_number", car.getString("carNumber")).put("isSelect", 0));
        }
        return StubServer.ok(list);
    }
}
