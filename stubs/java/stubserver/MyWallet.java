package stubserver;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wallet as its screens ask for it (balance, top-up, records, pay password) and the coupon
 * codes; the wallets, orders and coupons themselves are the shared core's (Wallets, Orders,
 * Coupons). Top-up rules, amount -> gift, are data.json "rechargeRules"; the codes are data.json
 * "couponCodes" {cdkey: the coupon it gives (CouponNew's keys)}, each redeemable once.
 * Endpoints and their parameters:
 *   /getMoney             customerId           datas the balance in yuan (a number with decimals)
 *   /getRule              -                    datas the rules as tips ["充100元送10元", ...], then the
 *                                              url of the rules' image ("": none)
 *   /getCalcGiftAmount    amount               datas what the wallet receives for a top-up of amount
 *                                              (whole yuan): amount + the gift of the highest rule it
 *                                              reaches (a number with decimals)
 *   /createWalletOrder    customerId, orderType, orderDescription, payType, amount
 *                                              datas the new unpaid recharge order (16) to pay by
 *                                              payType: amountPaid the amount, amountDiscount the
 *                                              gift, amountPayable their sum, which its payment
 *                                              credits to the wallet
 *   /getOrderConsumlist   customerId, page     datas a page (10) of the wallet's payments, newest first
 *   /getOrderRechargelist customerId, page     datas a page (10) of the wallet's top-ups, newest first
 *   /getValidatecode      mobile, code         datas "ok": the SMS code sendSmsCode issued to the mobile
 *                                              is right; the mobile may then reset its pay password
 *   /getResetPayPassword  customerId, payPassword (the app's MD5 of it)
 *                                              datas "ok": the pay password is set; once one is set,
 *                                              a new one needs getValidatecode first
 *   /getCloseRedDot       customerId           datas "ok": the account's red dot (redDot) is cleared
 *   /ReceiveCouponByCdkey customerId, cdkey    datas "ok": the code's coupon is the customer's
 * Failures answer code "1" and a message.
 */
public class MyWallet {
    private final Accounts accounts;
    private final Wallets wallets;
    private final Orders orders;
    private final Coupons coupons;
    private final JSONArray rechargeRules;
    private final JSONObject couponCodes;
    private final Set<String> redeemedCodes = new HashSet<String>();
    /** mobiles whose SMS code getValidatecode accepted, until their pay password is reset */
    private final Set<String> verified = new HashSet<String>();

    MyWallet(JSONObject data, Accounts accounts, Wallets wallets, Orders orders, Coupons coupons) {
        this.accounts = accounts;
        this.wallets = wallets;
        this.orders = orders;
        this.coupons = coupons;
        try {
            rechargeRules = data.getJSONArray("rechargeRules");
            couponCodes = data.getJSONObject("couponCodes");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/getMoney", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return getMoney(p.get("customerId"));
            }
        });
        endpoints.put("/getRule", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return getRule();
            }
        });
        endpoints.put("/getCalcGiftAmount", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return getCalcGiftAmount(p.get("amount"));
            }
        });
        endpoints.put("/createWalletOrder", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return createWalletOrder(p.get("customerId"), p.get("payType"), p.get("amount"));
            }
        });
        endpoints.put("/getOrderConsumlist", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return Orders.page(wallets.consumption(p.get("customerId")), p.get("page"));
            }
        });
        endpoints.put("/getOrderRechargelist", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return Orders.page(wallets.recharges(p.get("customerId")), p.get("page"));
            }
        });
        endpoints.put("/getValidatecode", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return getValidatecode(p.get("mobile"), p.get("code"));
            }
        });
        endpoints.put("/getResetPayPassword", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return getResetPayPassword(p.get("customerId"), p.get("payPassword"));
            }
        });
        endpoints.put("/getCloseRedDot", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return getCloseRedDot(p.get("customerId"));
            }
        });
        endpoints.put("/ReceiveCouponByCdkey", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return receiveCouponByCdkey(p.get("customerId"), p.get("cdkey"));
            }
        });
    }

    JSONObject getMoney(String customerId) throws JSONException {
        if (accounts.byCustomerId(customerId) == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "用户不存在");
        }
        return money(wallets.balance(customerId));
    }

    JSONObject getRule() throws JSONException {
        JSONArray tips = new JSONArray();
        for (int i = 0; i < rechargeRules.length(); i++) {
            JSONObject rule = rechargeRules.getJSONObject(i);
            tips.put("充" + rule.getInt("amount") + "元送" + rule.getInt("gift") + "元");
        }
        tips.put("");
        return StubServer.ok(tips);
    }

    JSONObject getCalcGiftAmount(String amount) throws JSONException {
        int paid = parseAmount(amount);
        if (paid <= 0) {
            return StubServer.fail(StubServer.FAIL_CODE, "请输入正确的充值金额");
        }
        return money(paid + gift(paid));
    }

    JSONObject createWalletOrder(String customerId, String payType, String amount) throws JSONException {
        int paid = parseAmount(amount);
        if (accounts.byCustomerId(customerId) == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "用户不存在");
        }
        if (paid <= 0) {
            return StubServer.fail(StubServer.FAIL_CODE, "请输入正确的充值金额");
        }
        JSONObject fields = new JSONObject();
        fields.put("payType", payType);
        fields.put("amountPaid", String.valueOf(paid));
        fields.put("amountDiscount", String.valueOf(gift(paid)));
        fields.put("amountPayable", String.valueOf(paid + gift(paid)));
        return StubServer.ok(orders.create(customerId, "16", fields));
    }

    /** The gift of the highest rule the amount reaches, 0 below them all. */
    int gift(int amount) throws JSONException {
        int gift = 0;
        int reached = 0;
        for (int i = 0; i < rechargeRules.length(); i++) {
            JSONObject rule = rechargeRules.getJSONObject(i);
            if (amount >= rule.getInt("amount") && rule.getInt("amount") >= reached) {
                reached = rule.getInt("amount");
                gift = rule.getInt("gift");
            }
        }
        return gift;
    }

    /** The amount in whole yuan ("100", "100.00"), or 0 when it is none. */
    static int parseAmount(String amount) {
        try {
            return new BigDecimal(amount.trim()).intValueExact();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    synchronized JSONObject getValidatecode(String mobile, String code) throws JSONException {
        JSONObject answer = accounts.verifySmsCode(mobile, code);
        if (StubServer.SUCCESS_CODE.equals(answer.getString("code"))) {
            verified.add(mobile);
            return StubServer.ok("ok");
        }
        return answer;
    }

    synchronized JSONObject getResetPayPassword(String customerId, String payPassword) throws JSONException {
        JSONObject account = accounts.byCustomerId(customerId);
        if (account == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "用户不存在");
        }
        if (payPassword == null || payPassword.isEmpty()) {
            return StubServer.fail(StubServer.FAIL_CODE, "请输入支付密码");
        }
        String mobile = account.optString("customerMobile");
        if (wallets.hasPayPassword(customerId) && !verified.contains(mobile)) {
            return StubServer.fail(StubServer.FAIL_CODE, "请先验证手机号");
        }
        verified.remove(mobile);
        wallets.setPayPassword(customerId, payPassword);
        return StubServer.ok("ok");
    }

    JSONObject getCloseRedDot(String customerId) throws JSONException {
        JSONObject account = accounts.byCustomerId(customerId);
        if (account == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "用户不存在");
        }
        account.put("redDot", 0);
        return StubServer.ok("ok");
    }

    synchronized JSONObject receiveCouponByCdkey(String customerId, String cdkey) throws JSONException {
        if (accounts.byCustomerId(customerId) == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "用户不存在");
        }
        if (cdkey == null || !couponCodes.has(cdkey)) {
            return StubServer.fail(StubServer.FAIL_CODE, "兑换码无效");
        }
        if (!redeemedCodes.add(cdkey)) {
            return StubServer.fail(StubServer.FAIL_CODE, "兑换码已被使用");
        }
        coupons.add(customerId, couponCodes.getJSONObject(cdkey));
        return StubServer.ok("ok");
    }

    /**
     * A success whose datas is the sum in yuan written with two decimals ("230.00"): the app reads
     * a number without a decimal point as an Integer, and its callers cast the sum to Double. The
     * JSON writer drops ".00", so the envelope writes that number itself.
     */
    static JSONObject money(int yuan) throws JSONException {
        final String text = yuan + ".00";
        JSONObject envelope = new JSONObject() {
            @Override
            public String toString() {
                return super.toString().replace("\"datas\":\"" + text + "\"", "\"datas\":" + text);
            }
        };
        envelope.put("code", StubServer.SUCCESS_CODE);
        envelope.put("msg", "成功");
        envelope.put("datas", text);
        return envelope;
    }
}
