package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's own matters: its advert, its latest version and the feedback users send.
 * Endpoints and their parameters:
 *   /adverList          -                     datas the advert (AdvertiseInfo); its image and page are
 *                                             files this server serves
 *   /updateVesionVerity versionCode, channel  datas the latest version (VersionUpdateInfo; isNeeded "1"
 *                                             when the app is below minVersionCode; updateUrl the apk
 *                                             this server serves); failure when the app is up to date,
 *                                             as every success makes the app offer the update
 *   /CommitApp          customerId, content   datas "ok": the feedback is stored (feedback())
 * Paths in data.json ("advert", "version") are files under stubserver/, answered as this server's
 * addresses. Failures answer code "1" and a message.
 */
public class Settings {
    private final StubServer server;
    private final Accounts accounts;
    private final JSONObject advert;
    private final JSONObject version;
    /** each {customerId, content} */
    private final List<JSONObject> feedback = new ArrayList<JSONObject>();

    Settings(JSONObject data, StubServer server, Accounts accounts) {
        this.server = server;
        this.accounts = accounts;
        try {
            advert = data.getJSONObject("advert");
            version = data.getJSONObject("version");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/adverList", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return adverList();
            }
        });
        endpoints.put("/updateVesionVerity", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return updateVesionVerity(p.get("versionCode"));
            }
        });
        endpoints.put("/CommitApp", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return commitApp(p.get("customerId"), p.get("content"));
            }
        });
    }

    /** The feedback stored so far, oldest first. */
    public synchronized List<JSONObject> feedback() {
        return new ArrayList<JSONObject>(feedback);
    }

    JSONObject adverList() throws JSONException {
        JSONObject info = new JSONObject();
        info.put("name", advert.getString("name"));
        info.put("imagePath", server.url(advert.getString("imagePath")));
        info.put("imageLink", server.url(advert.getString("imageLink")));
        return StubServer.ok(info);
    }

    JSONObject updateVesionVerity(String versionCode) throws JSONException {
        int app;
        try {
            app = Integer.parseInt(versionCode);
        } catch (NumberFormatException e) {
            return StubServer.fail(StubServer.FAIL_CODE, "版本号错误");
        }
        int latest = version.getInt("versionCode");
        if (app >= latest) {
            return StubServer.fail(StubServer.FAIL_CODE, "已是最新版本");
        }
        JSONObject info = new JSONObject();
        info.put("versionCode", String.valueOf(latest));
        info.put("notice", version.getString("notice"));
        info.put("isNeeded", app < version.getInt("minVersionCode") ? "1" : "0");
        info.put("updateUrl", server.url(version.getString("updateUrl")));
        return StubServer.ok(info);
    }

    synchronized JSONObject commitApp(String customerId, String content) throws JSONException {
        if (accounts.byCustomerId(customerId) == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "用户不存在");
        }
        if (content == null || content.trim().isEmpty()) {
            return StubServer.fail(StubServer.FAIL_CODE, "请输入反馈内容");
        }
        feedback.add(new JSONObject().put("customerId", customerId).put("content", content));
        return StubServer.ok("ok");
    }
}
