package stubserver;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's traffic-violation query. Endpoints and their parameters:
 *   /getBreakRuleCityList -                          datas the provinces and their cities, each with what
 *                                                    its query needs (List<BreakRuleDirectory>: province,
 *                                                    province_code, infoList of BreakRuleInfo: engine /
 *                                                    class_ / regist "1" when the engine / frame / register
 *                                                    number is needed, engineno / classno / registno how
 *                                                    many of its last characters, "0" all of it)
 *   /getBreakRuleDetail   city (city_code), hphm (plate), engineno, classno, registno
 *                                                    datas the plate's violations in that city (BreakRuleDetail:
 *                                                    province, city, hphm, hpzl, listInfo of BreakRuleDetailInfo:
 *                                                    date, area, act, code, fen, money, handled "0"/"1", city);
 *                                                    a city it does not know, or a number the city needs and
 *                                                    the query lacks, is refused
 * Cities: data.json "breakRuleCities" (BreakRuleDirectory JSON; unset needs are "0"); violations:
 * "violations" (BreakRuleDetailInfo JSON with hphm). Failures answer code "1" and a message.
 */
public class BreakRules {
    private static final String[] NEEDS = {"engine", "engineno", "class_", "classa", "classno", "regist", "registno"};

    private final JSONArray directories;
    private final JSONArray violations;

    BreakRules(JSONObject data) {
        try {
            directories = data.getJSONArray("breakRuleCities");
            for (int i = 0; i < directories.length(); i++) {
                JSONObject directory = directories.getJSONObject(i);
                JSONArray cities = directory.getJSONArray("infoList");
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject city = cities.getJSONObject(j);
                    city.put("province", directory.getString("province"));
                    for (String need : NEEDS) {
                        city.put(need, city.optString(need, "0"));
                    }
                }
            }
            violations = data.getJSONArray("violations");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/getBreakRuleCityList", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return StubServer.ok(directories);
            }
        });
        endpoints.put("/getBreakRuleDetail", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return getBreakRuleDetail(p.get("city"), p.get("hphm"), p.get("engineno"), p.get("classno"),
                        p.get("registno"));
            }
        });
    }

    JSONObject getBreakRuleDetail(String cityCode, String hphm, String engineno, String classno, String registno)
            throws JSONException {
        JSONObject city = city(cityCode);
        if (city == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "暂不支持该城市的查询");
        }
        if (hphm == null || hphm.isEmpty()) {
            return StubServer.fail(StubServer.FAIL_CODE, "请填写车牌号码");
        }
        if (lacks(city, "engine", engineno)) {
            return StubServer.fail(StubServer.FAIL_CODE, "该城市查询需要发动机号");
        }
        if (lacks(city, "class_", classno)) {
            return StubServer.fail(StubServer.FAIL_CODE, "该城市查询需要车架号");
        }
        if (lacks(city, "regist", registno)) {
            return StubServer.fail(StubServer.FAIL_CODE, "该城市查询需要登记证书号");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < violations.length(); i++) {
            JSONObject violation = violations.getJSONObject(i);
            if (violation.getString("hphm").equals(hphm) && violation.getString("city").equals(cityCode)) {
                list.put(violation);
            }
        }
        JSONObject detail = new JSONObject();
        detail.put("province", city.getString("province"));
        detail.put("city", cityCode);
        detail.put("hphm", hphm);
        detail.put("hpzl", "02");
        detail.put("listInfo", list);
        return StubServer.ok(detail);
    }

    /** Whether the city needs the number (need "1") and the query's value is empty. */
    private static boolean lacks(JSONObject city, String need, String value) {
        return "1".equals(city.optString(need)) && (value == null || value.isEmpty());
    }

    private JSONObject city(String cityCode) throws JSONException {
        for (int i = 0; i < directories.length(); i++) {
            JSONArray cities = directories.getJSONObject(i).getJSONArray("infoList");
            for (int j = 0; j < cities.length(); j++) {
                if (cities.getJSONObject(j).getString("city_code").equals(cityCode)) {
                    return cities.getJSONObject(j);
                }
            }
        }
        return null;
    }
}
