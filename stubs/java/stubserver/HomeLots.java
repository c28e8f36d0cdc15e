package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lots a customer picks a home or office lot from. Endpoints and their parameters:
 *   /cusFindAllParking       customerId, page        datas page `page` (from 1, 10 a page) of all lots
 *                                                    (List<Parking>, with the customer's marks)
 *   /searchParkingCollection customerId, type, page  datas page `page` of the lots the customer collected
 *   /searchParkListbyName    keyword                 datas the lots whose name holds the keyword;
 *                                                    failure when none does
 *   /seDefaultScan           customerId, parkingId, parkingType  datas "ok": the lot becomes the
 *                            customer's home ("1") or office ("2") lot, which indexShow then answers;
 *                            a lot can't be both, so it leaves the other slot
 * A page of 10 means there may be more ("hasmore" says so too). Failures answer code "1" and a
 * message. Lots are Parkings' (data.json "moreParkings" adds 9 to them, so that the list of all
 * lots has a second page); home, office and collected lots are kept in the account (Accounts).
 */
public class HomeLots {
    private final Accounts accounts;
    private final Parkings parkings;

    HomeLots(JSONObject data, Accounts accounts, Parkings parkings) {
        this.accounts = accounts;
        this.parkings = parkings;
        try {
            JSONArray more = data.getJSONArray("moreParkings");
            for (int i = 0; i < more.length(); i++) {
                parkings.add(more.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/cusFindAllParking", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return cusFindAllParking(p.get("customerId"), p.get("page"));
            }
        });
        endpoints.put("/searchParkingCollection", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return searchParkingCollection(p.get("customerId"), p.get("page"));
            }
        });
        endpoints.put("/searchParkListbyName", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return searchParkListbyName(p.get("keyword"));
            }
        });
        endpoints.put("/seDefaultScan", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return seDefaultScan(p.get("customerId"), p.get("parkingId"), p.get("parkingType"));
            }
        });
    }

    JSONObject cusFindAllParking(String customerId, String page) throws JSONException {
        JSONObject account = accounts.byCustomerId(customerId);
        if (account == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "用户不存在");
        }
        return page(parkings.all(), account, page);
    }

    JSONObject searchParkingCollection(String customerId, String page) throws JSONException {
        JSONObject account = accounts.byCustomerId(customerId);
        if (account == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "用户不存在");
        }
        List<JSONObject> collected = new ArrayList<JSONObject>();
        JSONArray ids = account.optJSONArray("collectedParkingIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject parking = parkings.get(ids.optString(i));
            if (parking != null) {
                collected.add(parking);
            }
        }
        return page(collected, account, page);
    }

    JSONObject searchParkListbyName(String keyword) throws JSONException {
        JSONArray found = new JSONArray();
        if (keyword != null && !keyword.trim().isEmpty()) {
            for (JSONObject parking : parkings.all()) {
                if (parking.getString("parkingName").contains(keyword.trim())) {
                    found.put(Parkings.forCustomer(parking, null));
                }
            }
        }
        if (found.length() == 0) {
            return StubServer.fail(StubServer.FAIL_CODE, "没有找到停车场");
        }
        return StubServer.ok(found);
    }

    JSONObject seDefaultScan(String customerId, String parkingId, String parkingType) throws JSONException {
        JSONObject account = accounts.byCustomerId(customerId);
        if (account == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "用户不存在");
        }
        if (parkings.get(parkingId) == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "停车场不存在");
        }
        String slot;
        String other;
        if ("1".equals(parkingType)) {
            slot = "homeParkingId";
            other = "officeParkingId";
        } else if ("2".equals(parkingType)) {
            slot = "officeParkingId";
            other = "homeParkingId";
        } else {
            return StubServer.fail(StubServer.FAIL_CODE, "类型错误");
        }
        synchronized (accounts) {
            account.put(slot, parkingId);
            if (parkingId.equals(account.optString(other))) {
                account.remove(other);
            }
        }
        return StubServer.ok("ok");
    }

    /** Page `page` (from 1) of lots, each with the account's marks. */
    private static JSONObject page(List<JSONObject> lots, JSONObject account, String page) throws JSONException {
        int number;
        try {
            number = Integer.parseInt(page);
        } catch (NumberFormatException e) {
            number = 0;
        }
        if (number < 1) {
            return StubServer.fail(StubServer.FAIL_CODE, "页码错误");
        }
        JSONArray list = new JSONArray();
        for (JSONObject lot : Orders.items(lots, page)) {
            list.put(Parkings.forCustomer(lot, account));
        }
        JSONObject answer = StubServer.ok(list);
        answer.put("hasmore", lots.size() > number * Orders.PAGE_SIZE);
        return answer;
    }
}
