package stubserver;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The car steward: its banner and notices, its service entries, each lot's service details, and
 * the car rental offers. Endpoints and their parameters:
 *   /getCarStewardImageNotice -               datas the banner (List<NoticeDate>): the images (imageType
 *                                             "1") the banner cycles through, then the notice (another
 *                                             imageType) the service grid shows as its first tile
 *   /getSrvinfoList           -               datas the service entries (List<SrvList>: srvId, srvName,
 *                                             intro, logoPath, flag "0" none / "1" / "2" a mark)
 *   /getCarStewardService     parkingId, position  datas the lot's service of srvId position
 *                                             (StewardSrvInfo: srvName, intro, srvBilling [lines]);
 *                                             failure when the lot does not offer it
 *   /getCarRentList           -               datas the rental offers (ThreeCarRental: commonRent and
 *                                             timeRent, each a title and carList of name, price,
 *                                             imagePath, jumpUrl)
 * Data: data.json "steward" {notices, services, lotServices {parkingId: [StewardSrvInfo]}} and
 * "carRental". Paths (imagePath, imageLink, logoPath, jumpUrl) are files under stubserver/,
 * answered as this server's addresses. Failures answer code "1" and a message.
 */
public class Steward {
    private final StubServer server;
    private final JSONObject steward;
    private final JSONObject carRental;

    Steward(JSONObject data, StubServer server) {
        this.server = server;
        try {
            steward = data.getJSONObject("steward");
            carRental = data.getJSONObject("carRental");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/getCarStewardImageNotice", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return StubServer.ok(addresses(steward.getJSONArray("notices")));
            }
        });
        endpoints.put("/getSrvinfoList", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return StubServer.ok(addresses(steward.getJSONArray("services")));
            }
        });
        endpoints.put("/getCarStewardService", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return getCarStewardService(p.get("parkingId"), p.get("position"));
            }
        });
        endpoints.put("/getCarRentList", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                JSONObject offers = new JSONObject();
                for (String kind : new String[] {"commonRent", "timeRent"}) {
                    JSONObject rent = new JSONObject(carRental.getJSONObject(kind).toString());
                    rent.put("carList", addresses(rent.getJSONArray("carList")));
                    offers.put(kind, rent);
                }
                return StubServer.ok(offers);
            }
        });
    }

    JSONObject getCarStewardService(String parkingId, String position) throws JSONException {
        JSONArray services = parkingId == null ? null : steward.getJSONObject("lotServices").optJSONArray(parkingId);
        for (int i = 0; services != null && i < services.length(); i++) {
            if (services.getJSONObject(i).getString("srvId").equals(position)) {
                return StubServer.ok(services.getJSONObject(i));
            }
        }
        return StubServer.fail(StubServer.FAIL_CODE, "该停车场暂未开通此服务");
    }

    /** data.json "carRental" as stored: the offers /getCarRentList answers. */
    public JSONObject carRental() {
        return carRental;
    }

    /** Copies of the items, each path (a key ending in Path, Link or Url) as this server's address. */
    JSONArray addresses(JSONArray items) throws JSONException {
        JSONArray copies = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject copy = new JSONObject(items.getJSONObject(i).toString());
            for (Iterator<String> keys = items.getJSONObject(i).keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (key.matches(".*(Path|Link|Url|Head)") && copy.getString(key).startsWith("/")) {
                    copy.put(key, server.url(copy.getString(key)));
                }
            }
            copies.put(copy);
        }
        return copies;
    }
}
