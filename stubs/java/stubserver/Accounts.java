package stubserver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's accounts: SMS codes it issues, accounts it stores, sign-in.
 * Endpoints and their parameters:
 *   /sendSmsCode   mobile                               datas {"mobile"}
 *   /verifySmsCode mobile, code                         datas the mobile (a string)
 *   /loginNew      mobile, password                     datas the account (CustomerInfoNew)
 *   /loginByOther  openId, platformType, deviceType      datas the account the third-party sign-in is
 *                  bound to; failure "1" when none is (the app then binds a phone)
 *   /registByOther openId, platformType, mobile, password, code  datas the account: binds a third-party
 *                  sign-in to the mobile: to the mobile's account, else the sign-in's own account gets
 *                  the mobile if it has none, else a new account (with password)
 *   /register      mobile, password, code               datas "ok": a new account for the mobile
 *   /resetPassword mobile, password                     datas "ok": the new password of a mobile whose
 *                  SMS code verifySmsCode accepted last
 *   /setUserInfo   customerId, nickname, sex, job, region, mobile, email, head  datas the stored
 *                  profile (CustomerInfo's keys)
 * Failures answer code "1" and a message. An SMS code is 4 digits, is printed to the log (there
 * is no SMS here; smsCode(mobile) gives it too) and holds until used by registByOther or replaced.
 * Besides CustomerInfoNew's fields an account stores (all optional, see Parkings): homeParkingId,
 * officeParkingId, collectedParkingIds [ids], redDot (count of unread items). A seeded account may
 * lack a mobile (one made by a third-party sign-in) and may list its sign-ins in "openIds"
 * ["platformType:openId"].
 */
public class Accounts {
    private final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>();
    private final Map<String, String> passwords = new HashMap<String, String>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    /** "platformType:openId" -> the account it signs in to */
    private final Map<String, JSONObject> bindings = new HashMap<String, JSONObject>();
    /** mobiles whose SMS code verifySmsCode accepted, until a password is reset with it */
    private final Set<String> verified = new HashSet<String>();
    private final Random random = new Random();
    private int nextCustomerId = 10001;

    Accounts(JSONObject data) {
        try {
            JSONArray seed = data.getJSONArray("accounts");
            for (int i = 0; i < seed.length(); i++) {
                JSONObject account = seed.getJSONObject(i);
                account.put("customerId", String.valueOf(nextCustomerId++));
                if (account.has("customerMobile")) {
                    passwords.put(account.getString("customerMobile"), (String) account.remove("password"));
                    accounts.put(account.getString("customerMobile"), account);
                }
                JSONArray openIds = (JSONArray) account.remove("openIds");
                for (int j = 0; openIds != null && j < openIds.length(); j++) {
                    bindings.put(openIds.getString(j), account);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/sendSmsCode", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return sendSmsCode(p.get("mobile"));
            }
        });
        endpoints.put("/verifySmsCode", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return verifySmsCode(p.get("mobile"), p.get("code"));
            }
        });
        endpoints.put("/loginNew", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return loginNew(p.get("mobile"), p.get("password"));
            }
        });
        endpoints.put("/register", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return registerAccount(p.get("mobile"), p.get("password"), p.get("code"));
            }
        });
        endpoints.put("/resetPassword", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return resetPassword(p.get("mobile"), p.get("password"));
            }
        });
        endpoints.put("/loginByOther", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return loginByOther(p.get("openId"), p.get("platformType"));
            }
        });
        endpoints.put("/setUserInfo", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return setUserInfo(p);
            }
        });
        endpoints.put("/registByOther", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return registByOther(p.get("openId"), p.get("platformType"), p.get("mobile"), p.get("password"), p.get("code"));
            }
        });
    }

    /** The SMS code last issued to mobile and not yet used, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The stored account with this customerId, or null. */
    synchronized JSONObject byCustomerId(String customerId) {
        for (JSONObject account : accounts.values()) {
            if (account.optString("customerId").equals(customerId)) {
                return account;
            }
        }
        for (JSONObject account : bindings.values()) {
            if (account.optString("customerId").equals(customerId)) {
                return account;
            }
        }
        return null;
    }

    synchronized JSONObject sendSmsCode(String mobile) throws JSONException {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return StubServer.fail(StubServer.FAIL_CODE, "请输入正确的手机号码");
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, code);
        StubServer.log("SMS code for " + mobile + ": " + code);
        return StubServer.ok(new JSONObject().put("mobile", mobile));
    }

    synchronized JSONObject verifySmsCode(String mobile, String code) throws JSONException {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            return StubServer.fail(StubServer.FAIL_CODE, "验证码错误");
        }
        smsCodes.remove(mobile);
        verified.add(mobile);
        return StubServer.ok(mobile);
    }

    synchronized JSONObject registerAccount(String mobile, String password, String code) throws JSONException {
        if (accounts.containsKey(mobile)) {
            return StubServer.fail(StubServer.FAIL_CODE, "该手机号已注册");
        }
        JSONObject answer = registByOther(null, null, mobile, password, code);
        return StubServer.SUCCESS_CODE.equals(answer.getString("code")) ? StubServer.ok("ok") : answer;
    }

    synchronized JSONObject resetPassword(String mobile, String password) throws JSONException {
        if (!accounts.containsKey(mobile) || !verified.contains(mobile)) {
            return StubServer.fail(StubServer.FAIL_CODE, "请先验证手机号");
        }
        if (password == null || password.length() < 6) {
            return StubServer.fail(StubServer.FAIL_CODE, "密码不能少于6位");
        }
        passwords.put(mobile, password);
        verified.remove(mobile);
        return StubServer.ok("ok");
    }

    /** The /loginNew answer: the account of mobile if password is its password. */
    public synchronized JSONObject loginNew(String mobile, String password) throws JSONException {
        JSONObject account = accounts.get(mobile);
        if (account == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "该手机号尚未注册");
        }
        if (password == null || !password.equals(passwords.get(mobile))) {
            return StubServer.fail(StubServer.FAIL_CODE, "密码错误");
        }
        return StubServer.ok(account);
    }

    synchronized JSONObject registByOther(String openId, String platformType, String mobile, String password,
                                          String code) throws JSONException {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            return StubServer.fail(StubServer.FAIL_CODE, "验证码错误");
        }
        JSONObject account = accounts.get(mobile);
        JSONObject signedIn = bindings.get(platformType + ":" + openId);
        if (account == null && signedIn != null && !signedIn.has("customerMobile")) {
            account = signedIn;
            account.put("customerMobile", mobile);
            accounts.put(mobile, account);
        }
        if (account == null) {
            if (password == null || password.length() < 6) {
                return StubServer.fail(StubServer.FAIL_CODE, "密码不能少于6位");
            }
            account = new JSONObject();
            account.put("customerId", String.valueOf(nextCustomerId++));
            account.put("customerMobile", mobile);
            account.put("customerNickname", mobile);
            account.put("payPassword", "0");
            accounts.put(mobile, account);
            passwords.put(mobile, password);
        }
        smsCodes.remove(mobile);
        if (openId != null) {
            bindings.put(platformType + ":" + openId, account);
        }
        return StubServer.ok(account);
    }

    /** The /loginByOther answer: the account the sign-in (platformType, openId) is bound to. */
    public synchronized JSONObject loginByOther(String openId, String platformType) throws JSONException {
        JSONObject account = bindings.get(platformType + ":" + openId);
        if (account == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "请先绑定手机号");
        }
        return StubServer.ok(account);
    }

    /** setUserInfo's params, the account's keys they are stored under, CustomerInfo's keys for them. */
    private static final String[][] PROFILE_KEYS = {{"nickname", "customerNickname", "customer_nickname"},
            {"sex", "customerSex", "customer_sex"}, {"job", "customerJob", "customer_job"},
            {"region", "customerCity", "customer_region"}, {"email", "customerEmail", "customer_email"},
            {"head", "customerHead", "customer_head"}};

    /**
     * Stores the profile fields the app sends (it leaves out null ones; the mobile changes only by
     * registByOther); answers in CustomerInfo's keys.
     */
    synchronized JSONObject setUserInfo(Map<String, String> p) throws JSONException {
        JSONObject account = byCustomerId(p.get("customerId"));
        if (account == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "用户不存在");
        }
        JSONObject profile = new JSONObject();
        profile.put("customer_Id", account.getString("customerId"));
        profile.put("customer_mobile", account.optString("customerMobile"));
        for (String[] keys : PROFILE_KEYS) {
            if (p.containsKey(keys[0])) {
                account.put(keys[1], p.get(keys[0]));
            }
            profile.put(keys[2], account.opt(keys[1]));
        }
        return StubServer.ok(profile);
    }
}
