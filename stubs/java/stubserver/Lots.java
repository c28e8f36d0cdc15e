package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lots on the map, a lot's detail and the customers' collections. Endpoints and their parameters:
 *   /searchParkListByLL    latitude, longitude    datas the lots within 50 km of the point (List<Parking>),
 *                                                 nearest first, each with its great-circle distance in
 *                                                 metres (minDistance, and len as a string)
 *   /getIsParking          latitude, longitude    datas the same for the lots within 3 km of the point: []
 *                                                 when there is none (the map then asks to be dragged)
 *   /getParking            parkingId, customerId  datas the lot's detail (ParkingNew) with the customer's
 *                                                 marks: isCollection "1" when collected, defaultScan
 *   /isCanPark             parkingId              datas the lot's valet state (DaiboInfo): its valets on
 *                                                 duty, its free spaces, parkServiceIsFull "1" when either is 0
 *   /saveParkingCollection parkingId, customerId  datas "ok": the lot joins the end of the customer's collection
 *   /cusCancelCollection   customerId, parkingId  datas "ok": the lot leaves it
 * The lots are those Parkings holds, to which data.json "beijingParkings" adds the lots of a second
 * city, after all others. Kept here: a lot's valet service (data.json "lotValet", by parkingId:
 * parkerCount, parkPriceComment, rule) and its picture (data.json "lotImages", by parkingId: the path
 * of a file the server serves), its parkingPath once the server has its address. A collection is the
 * account's collectedParkingIds (see Accounts). Failures answer code "1" and a message.
 */
public class Lots {
    /** searchParkListByLL's reach, in metres: the lots of the city around the point */
    static final double NEAR_RADIUS = 50000;
    /** getIsParking's reach, in metres: the lots at the place */
    static final double PLACE_RADIUS = 3000;
    private static final double EARTH_RADIUS = 6371008.8;

    private final Parkings parkings;
    private final Accounts accounts;
    private final JSONObject valet;
    private final JSONObject images;

    Lots(JSONObject data, Parkings parkings, Accounts accounts) {
        this.parkings = parkings;
        this.accounts = accounts;
        try {
            JSONArray more = data.getJSONArray("beijingParkings");
            for (int i = 0; i < more.length(); i++) {
                parkings.add(more.getJSONObject(i));
            }
            valet = data.getJSONObject("lotValet");
            images = data.getJSONObject("lotImages");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/searchParkListByLL", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return near(p.get("latitude"), p.get("longitude"), NEAR_RADIUS);
            }
        });
        endpoints.put("/getIsParking", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return near(p.get("latitude"), p.get("longitude"), PLACE_RADIUS);
            }
        });
        endpoints.put("/getParking", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return getParking(p.get("parkingId"), p.get("customerId"));
            }
        });
        endpoints.put("/isCanPark", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return isCanPark(p.get("parkingId"));
            }
        });
        endpoints.put("/saveParkingCollection", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return saveParkingCollection(p.get("parkingId"), p.get("customerId"));
            }
        });
        endpoints.put("/cusCancelCollection", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return cusCancelCollection(p.get("customerId"), p.get("parkingId"));
            }
        });
    }

    /** Each lot with a picture gets its address (parkingPath), once the server has its own. */
    void placeImages(StubServer server) {
        try {
            for (Iterator<String> ids = images.keys(); ids.hasNext(); ) {
                String parkingId = ids.next();
                parkings.get(parkingId).put("parkingPath", server.url(images.getString(parkingId)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The lots within radius metres of the point, nearest first, each with its distance. */
    JSONObject near(String latitude, String longitude, double radius) throws JSONException {
        final double lat;
        final double lng;
        try {
            lat = Double.parseDouble(latitude);
            lng = Double.parseDouble(longitude);
        } catch (RuntimeException e) {
            return StubServer.fail(StubServer.FAIL_CODE, "位置信息错误");
        }
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject lot : parkings.all()) {
            double distance = distance(lat, lng, lot.getDouble("parkingLatitude"), lot.getDouble("parkingLongitude"));
            if (distance <= radius) {
                JSONObject shown = Parkings.forCustomer(lot, null);
                shown.put("minDistance", distance);
                shown.put("len", String.valueOf(Math.round(distance)));
                found.add(shown);
            }
        }
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(a.optDouble("minDistance"), b.optDouble("minDistance"));
            }
        });
        return StubServer.ok(new JSONArray(found));
    }

    synchronized JSONObject getParking(String parkingId, String customerId) throws JSONException {
        JSONObject lot = parkings.get(parkingId);
        if (lot == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "停车场不存在");
        }
        JSONObject detail = Parkings.forCustomer(lot, accounts.byCustomerId(customerId));
        detail.remove("chargeNorms");
        JSONObject service = valet.optJSONObject(parkingId);
        if (service != null) {
            detail.put("parkPriceComment", service.getString("parkPriceComment"));
            detail.put("rule", service.getString("rule"));
        }
        return StubServer.ok(detail);
    }

    JSONObject isCanPark(String parkingId) throws JSONException {
        JSONObject lot = parkings.get(parkingId);
        if (lot == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "停车场不存在");
        }
        JSONObject service = valet.optJSONObject(parkingId);
        if (service == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "该停车场暂无代泊服务");
        }
        int parkers = service.getInt("parkerCount");
        int spaces = lot.getInt("parkingCanUse");
        JSONObject info = new JSONObject();
        info.put("parkerCount", String.valueOf(parkers));
        info.put("targetParkingCanUseCount", String.valueOf(spaces));
        info.put("parkServiceIsFull", parkers > 0 && spaces > 0 ? "0" : "1");
        return StubServer.ok(info);
    }

    /** The endpoint's work: the lot joins the end of the customer's collection. Tests set up collections with it. */
    public synchronized JSONObject saveParkingCollection(String parkingId, String customerId) throws JSONException {
        JSONObject account = accounts.byCustomerId(customerId);
        if (account == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "用户不存在");
        }
        if (parkings.get(parkingId) == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "停车场不存在");
        }
        JSONArray collected = account.optJSONArray("collectedParkingIds");
        if (collected == null) {
            collected = new JSONArray();
            account.put("collectedParkingIds", collected);
        }
        if (indexOf(collected, parkingId) >= 0) {
            return StubServer.fail(StubServer.FAIL_CODE, "已收藏该停车场");
        }
        collected.put(parkingId);
        return StubServer.ok("ok");
    }

    synchronized JSONObject cusCancelCollection(String customerId, String parkingId) throws JSONException {
        JSONObject account = accounts.byCustomerId(customerId);
        if (account == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "用户不存在");
        }
        JSONArray collected = account.optJSONArray("collectedParkingIds");
        int index = collected == null ? -1 : indexOf(collected, parkingId);
        if (index < 0) {
            return StubServer.fail(StubServer.FAIL_CODE, "未收藏该停车场");
        }
        collected.remove(index);
        return StubServer.ok("ok");
    }

    private static int indexOf(JSONArray ids, String id) {
        for (int i = 0; i < ids.length(); i++) {
            if (ids.optString(i).equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** Great-circle distance in metres between two points given in degrees. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
