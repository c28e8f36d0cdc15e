package stubserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's parking lots and what the home screen asks for. Endpoints and their parameters:
 *   /indexShow            customerId             datas the customer's home and office lots (List<Parking>),
 *                                                indexParkingType "1" home / "2" office; [] when none is set
 *   /getParkingInfoDetail customerId, parkingId  datas the lot's ParkDetail with its price rules (chargeNorms)
 *   /getIndexMessage      -                      datas the home notice (IndexMessage)
 *   /getQueryRedDot       customerId             datas the customer's count of unread items (Integer; > 0 = red dot)
 * Lots are kept as Parking JSON (data.json "parkings"); per-customer values are read from the
 * account (see Accounts). Failures answer code "1" and a message.
 */
public class Parkings {
    private final Map<String, JSONObject> parkings = new LinkedHashMap<String, JSONObject>();
    private final Accounts accounts;
    private final JSONObject indexMessage;

    Parkings(JSONObject data, Accounts accounts) {
        this.accounts = accounts;
        try {
            JSONArray seed = data.getJSONArray("parkings");
            for (int i = 0; i < seed.length(); i++) {
                add(seed.getJSONObject(i));
            }
            indexMessage = data.getJSONObject("indexMessage");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds a lot (Parking JSON with its chargeNorms), after those there are. */
    synchronized void add(JSONObject parking) throws JSONException {
        String parkingId = parking.getString("parkingId");
        JSONArray norms = parking.getJSONArray("chargeNorms");
        for (int j = 0; j < norms.length(); j++) {
            norms.getJSONObject(j).put("parkingId", parkingId);
        }
        parkings.put(parkingId, parking);
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/indexShow", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return indexShow(p.get("customerId"));
            }
        });
        endpoints.put("/getParkingInfoDetail", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return getParkingInfoDetail(p.get("customerId"), p.get("parkingId"));
            }
        });
        endpoints.put("/getIndexMessage", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return StubServer.ok(indexMessage);
            }
        });
        endpoints.put("/getQueryRedDot", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return getQueryRedDot(p.get("customerId"));
            }
        });
    }

    /** The lot with this id, or null. */
    synchronized JSONObject get(String parkingId) {
        return parkings.get(parkingId);
    }

    /** Every lot, in the order of data.json. */
    synchronized List<JSONObject> all() {
        return new ArrayList<JSONObject>(parkings.values());
    }

    synchronized JSONObject indexShow(String customerId) throws JSONException {
        JSONObject account = accounts.byCustomerId(customerId);
        if (account == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "用户不存在");
        }
        JSONArray list = new JSONArray();
        String[] slots = {account.optString("homeParkingId"), account.optString("officeParkingId")};
        for (int i = 0; i < slots.length; i++) {
            JSONObject parking = parkings.get(slots[i]);
            if (parking != null) {
                JSONObject shown = forCustomer(parking, account);
                shown.put("indexParkingType", String.valueOf(i + 1));
                list.put(shown);
            }
        }
        return StubServer.ok(list);
    }

    synchronized JSONObject getParkingInfoDetail(String customerId, String parkingId) throws JSONException {
        JSONObject parking = parkings.get(parkingId);
        if (parking == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "停车场不存在");
        }
        JSONObject shown = forCustomer(parking, accounts.byCustomerId(customerId));
        JSONObject detail = new JSONObject();
        detail.put("parkingName", shown.getString("parkingName"));
        detail.put("canUse", shown.getInt("canUse"));
        detail.put("chargeType", shown.getInt("chargeType"));
        detail.put("chargeNorms", shown.getJSONArray("chargeNorms"));
        detail.put("defaultScan", shown.getInt("defaultScan"));
        detail.put("isCollection", shown.getInt("isCollection"));
        detail.put("peacetimeprice", shown.getString("peacetimePrice"));
        String[] same = {"startTime", "stopTime", "sharePriceComment", "vipSharePrice", "vipSharePriceComment",
                "vipStartTime", "vipStopTime"};
        for (String key : same) {
            detail.putOpt(key, shown.opt(key));
        }
        return StubServer.ok(detail);
    }

    JSONObject getQueryRedDot(String customerId) throws JSONException {
        JSONObject account = accounts.byCustomerId(customerId);
        if (account == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "用户不存在");
        }
        return StubServer.ok(account.optInt("redDot", 0));
    }

    /**
     * A copy of the lot with the customer's marks: defaultScan 1/2 when it is their home/office
     * lot (else 0), isCollection 1 when they collected it. account may be null.
     */
    static JSONObject forCustomer(JSONObject parking, JSONObject account) throws JSONException {
        JSONObject shown = new JSONObject();
        for (Iterator<String> keys = parking.keys(); keys.hasNext(); ) {
            String key = keys.next();
            shown.put(key, parking.get(key));
        }
        String parkingId = parking.getString("parkingId");
        int defaultScan = 0;
        int isCollection = 0;
        if (account != null) {
            if (parkingId.equals(account.optString("homeParkingId"))) {
                defaultScan = 1;
            } else if (parkingId.equals(account.optString("officeParkingId"))) {
                defaultScan = 2;
            }
            JSONArray collected = account.optJSONArray("collectedParkingIds");
            for (int i = 0; collected != null && i < collected.length(); i++) {
                if (parkingId.equals(collected.optString(i))) {
                    isCollection = 1;
                }
            }
        }
        shown.put("defaultScan", defaultScan);
        shown.put("isCollection", isCollection);
        return shown;
    }
}
