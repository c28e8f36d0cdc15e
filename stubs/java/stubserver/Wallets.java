package stubserver;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's wallets, one per customer: balance (whole yuan), pay password, and transaction
 * records as the app lists them (CommonOrderInfo keys): consumption (orderType, amountPaid, payType
 * "05", payTime...) and recharge (no orderType; payType the channel it came by, amountPaid the
 * credit). A customer without a wallet has balance 0 and no pay password. The account's
 * payPassword flag (CustomerInfoNew) is "1" while a pay password is set. Seeded from data.json
 * "wallets" {customerId: {balance, payPassword (its MD5), consumption [..], recharge [..]}},
 * records oldest first. Orders.payFromWallet pays an order from here.
 */
public class Wallets {
    private final Map<String, JSONObject> wallets = new HashMap<String, JSONObject>();
    private final Accounts accounts;

    Wallets(JSONObject data, Accounts accounts) {
        this.accounts = accounts;
        try {
            JSONObject seed = data.getJSONObject("wallets");
            for (Iterator<String> ids = seed.keys(); ids.hasNext(); ) {
                String customerId = ids.next();
                wallets.put(customerId, seed.getJSONObject(customerId));
                JSONObject account = accounts.byCustomerId(customerId);
                if (account != null) {
                    account.put("payPassword", hasPayPassword(customerId) ? "1" : "0");
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The customer's balance in yuan. */
    public synchronized int balance(String customerId) {
        return wallet(customerId).optInt("balance");
    }

    /** True when the customer has set a pay password. */
    public synchronized boolean hasPayPassword(String customerId) {
        return !wallet(customerId).optString("payPassword").isEmpty();
    }

    /**
     * True when payPassword (as a payment sends it) is the customer's pay password, which is kept
     * as the MD5 the app sends when it sets one.
     */
    public synchronized boolean checkPayPassword(String customerId, String payPassword) {
        return hasPayPassword(customerId) && payPassword != null
                && wallet(customerId).optString("payPassword").equals(md5(payPassword));
    }

    /**
     * Sets the customer's pay password (its MD5, 32 lowercase hex digits, as the app sends it) and
     * the account's payPassword flag to "1".
     */
    public synchronized void setPayPassword(String customerId, String payPassword) throws JSONException {
        wallet(customerId).put("payPassword", payPassword);
        JSONObject account = accounts.byCustomerId(customerId);
        if (account != null) {
            account.put("payPassword", "1");
        }
    }

    /** The customer's consumption records, newest first. */
    public synchronized List<JSONObject> consumption(String customerId) throws JSONException {
        return records(customerId, "consumption");
    }

    /** The customer's recharge records, newest first. */
    public synchronized List<JSONObject> recharges(String customerId) throws JSONException {
        return records(customerId, "recharge");
    }

    /**
     * Credits a paid recharge order (16) to its customer: balance + amountPayable, and a recharge
     * record of it. Orders.markPaid calls this.
     */
    synchronized void recharge(JSONObject order) throws JSONException {
        JSONObject wallet = wallet(order.getString("customerId"));
        int credit = order.getInt("amountPayable");
        wallet.put("balance", wallet.optInt("balance") + credit);
        JSONObject record = record(order);
        record.remove("orderType");
        record.put("amountPaid", String.valueOf(credit));
        list(wallet, "recharge").put(record);
    }

    /**
     * Takes the order's amountPaid from its customer's balance, checking the pay password, and
     * keeps a consumption record; answers null, or the failure when the password is wrong or not
     * set or the balance is too little. Orders.payFromWallet calls this.
     */
    synchronized JSONObject spend(JSONObject order, String payPassword) throws JSONException {
        String customerId = order.getString("customerId");
        if (!hasPayPassword(customerId)) {
            return StubServer.fail(StubServer.FAIL_CODE, "请先设置支付密码");
        }
        if (!checkPayPassword(customerId, payPassword)) {
            return StubServer.fail(StubServer.FAIL_CODE, "支付密码错误");
        }
        JSONObject wallet = wallet(customerId);
        int amount = order.getInt("amountPaid");
        if (wallet.optInt("balance") < amount) {
            return StubServer.fail(StubServer.FAIL_CODE, "钱包余额不足");
        }
        wallet.put("balance", wallet.optInt("balance") - amount);
        JSONObject record = record(order);
        record.put("payType", Orders.PAY_TYPE_WALLET);
        list(wallet, "consumption").put(record);
        return null;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject record(JSONObject order) throws JSONException {
        JSONObject record = new JSONObject();
        record.put("orderId", order.getString("orderId"));
        record.put("orderType", order.getString("orderType"));
        record.put("payType", order.optString("payType"));
        record.put("amountPaid", order.getString("amountPaid"));
        record.put("payTime", Orders.now("yyyy-MM-dd HH:mm:ss"));
        record.put("payTimeForDate", Orders.now("yyyy-MM-dd"));
        record.put("payTimeForTime", Orders.now("HH:mm"));
        return record;
    }

    private List<JSONObject> records(String customerId, String kind) throws JSONException {
        JSONArray array = list(wallet(customerId), kind);
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        Collections.reverse(list);
        return list;
    }

    private static JSONArray list(JSONObject wallet, String kind) throws JSONException {
        if (!wallet.has(kind)) {
            wallet.put(kind, new JSONArray());
        }
        return wallet.getJSONArray(kind);
    }

    private JSONObject wallet(String customerId) {
        JSONObject wallet = wallets.get(customerId);
        if (wallet == null) {
            wallet = new JSONObject();
            wallets.put(customerId, wallet);
        }
        return wallet;
    }
}
