package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Refuel cards and their top-up orders (orderType 15 in the Orders store). Endpoints and their
 * parameters:
 *   /setRefuelCardlist  customerId               datas the customer's cards in the order added
 *                                                (List<RefuelCard>: id, customerId, cardNo, cardName,
 *                                                cardType "1" Sinopec / "2" PetroChina)
 *   /setRefuelCardc     customerId, cardNo, cardName, mobile, cardType  datas "ok": the card is the
 *                                                customer's; a number not of its type's form, or one
 *                                                already added, is refused
 *   /setOrderOrderc     customerId, orderType "15", cardId, topupNum, topupType, amountPayable,
 *                       amountDiscount           datas the new unpaid top-up order (RefuelCard: id the
 *                                                card, orderId, amountPayable the face value, amountPaid
 *                                                the price): a preset topupType has its face value and
 *                                                price; the card type's own custom topupType tops up
 *                                                topupNum yuan (1 to customMax) at that plus a service fee
 *                                                (feeRate of it, half up to cents); amountDiscount is face
 *                                                value minus price. The app's amounts are not taken.
 *   /setOrderReqpay     orderId, payInfo, payType, orderType  datas what the channel is handed (the
 *                                                payment centre's reqPay); the order must be unpaid
 *   /setRefuelOrderlist customerId, page         datas a page of 10 of the customer's paid top-ups,
 *                                                newest first (List<RefuelCard>, with payTime)
 * The channel's answer comes back through orderPaid (payment centre). Data: data.json "refuelRules"
 * {cardNumber {cardType: regex}, presets [{topupType, cardType, amount, price}], custom {cardType:
 * topupType}, customMax, feeRate}, "refuelCards" (customerId, cardNo, cardName, mobile, cardType)
 * and "refuelOrders" (customerId, cardNo, topupType, topupNum), paid, put in the order store at
 * start. Failures answer code "1" and a message.
 */
public class Refuel {
    public static final String ORDER_TYPE = "15";

    private final JSONObject rules;
    private final List<JSONObject> cards = new ArrayList<JSONObject>();
    private final Accounts accounts;
    private final Orders orders;
    private final Payments payments;
    private int nextCardId = 1;

    Refuel(JSONObject data, Accounts accounts, Orders orders, Payments payments) {
        this.accounts = accounts;
        this.orders = orders;
        this.payments = payments;
        try {
            rules = data.getJSONObject("refuelRules");
            JSONArray seed = data.getJSONArray("refuelCards");
            for (int i = 0; i < seed.length(); i++) {
                JSONObject card = seed.getJSONObject(i);
                addCard(card.getString("customerId"), card.getString("cardNo"), card.getString("cardName"),
                        card.getString("mobile"), card.getString("cardType"));
            }
            JSONArray paid = data.getJSONArray("refuelOrders");
            for (int i = 0; i < paid.length(); i++) {
                JSONObject topUp = paid.getJSONObject(i);
                String customerId = topUp.getString("customerId");
                JSONObject order = createOrder(customerId, cardOf(customerId, topUp.getString("cardNo")).getString("id"),
                        topUp.getString("topupNum"), topUp.getString("topupType"));
                orders.markPaid(order.getJSONObject("datas").getString("orderId"), "00");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/setRefuelCardlist", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return StubServer.ok(new JSONArray(cardsOf(p.get("customerId"))));
            }
        });
        endpoints.put("/setRefuelCardc", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                return addCard(p.get("customerId"), p.get("cardNo"), p.get("cardName"), p.get("mobile"),
                        p.get("cardType"));
            }
        });
        endpoints.put("/setOrderOrderc", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                if (!ORDER_TYPE.equals(p.get("orderType"))) {
                    return StubServer.fail(StubServer.FAIL_CODE, "订单类型错误");
                }
                return createOrder(p.get("customerId"), p.get("cardId"), p.get("topupNum"), p.get("topupType"));
            }
        });
        endpoints.put("/setOrderReqpay", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                JSONObject order = orders.get(p.get("orderId"));
                if (order == null || !ORDER_TYPE.equals(order.optString("orderType"))) {
                    return StubServer.fail(StubServer.FAIL_CODE, "订单不存在");
                }
                if (!orders.isPayable(order)) {
                    return StubServer.fail(StubServer.FAIL_CODE, "订单" + order.getString("orderStatusName"));
                }
                return payments.reqPay(p.get("orderId"), null, p.get("payType"));
            }
        });
        endpoints.put("/setRefuelOrderlist", new StubServer.Endpoint() {
            @Override
            public JSONObject handle(Map<String, String> p) throws JSONException {
                List<JSONObject> topUps = new ArrayList<JSONObject>();
                for (JSONObject order : orders.list(p.get("customerId"), ORDER_TYPE, Orders.STATUS_PAID,
                        Orders.STATUS_FINISHED)) {
                    if (order.has("cardNo")) {
                        topUps.add(order);
                    }
                }
                return Orders.page(topUps, p.get("page"));
            }
        });
    }

    /** The customer's cards, in the order added (the stored objects). */
    public synchronized List<JSONObject> cardsOf(String customerId) {
        List<JSONObject> owned = new ArrayList<JSONObject>();
        for (JSONObject card : cards) {
            if (card.optString("customerId").equals(customerId)) {
                owned.add(card);
            }
        }
        return owned;
    }

    private JSONObject cardOf(String customerId, String cardNo) {
        for (JSONObject card : cardsOf(customerId)) {
            if (card.optString("cardNo").equals(cardNo)) {
                return card;
            }
        }
        return null;
    }

    synchronized JSONObject addCard(String customerId, String cardNo, String cardName, String mobile, String cardType)
            throws JSONException {
        if (accounts.byCustomerId(customerId) == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "用户不存在");
        }
        String form = cardType == null ? null : rules.getJSONObject("cardNumber").optString(cardType, null);
        if (form == null || cardNo == null || !cardNo.matches(form)) {
            return StubServer.fail(StubServer.FAIL_CODE, "加油卡卡号格式不正确");
        }
        if (cardOf(customerId, cardNo) != null) {
            return StubServer.fail(StubServer.FAIL_CODE, "该加油卡已添加");
        }
        JSONObject card = new JSONObject();
        card.put("id", String.valueOf(nextCardId++));
        card.put("customerId", customerId);
        card.put("cardNo", cardNo);
        card.put("cardName", cardName == null ? "" : cardName);
        card.put("mobile", mobile == null ? "" : mobile);
        card.put("cardType", cardType);
        cards.add(card);
        return StubServer.ok("ok");
    }

    synchronized JSONObject createOrder(String customerId, String cardId, String topupNum, String topupType)
            throws JSONException {
        JSONObject card = null;
        for (JSONObject owned : cardsOf(customerId)) {
            card = owned.getString("id").equals(cardId) ? owned : card;
        }
        if (card == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "加油卡不存在");
        }
        String cardType = card.getString("cardType");
        int amount = -1;
        BigDecimal price = null;
        JSONArray presets = rules.getJSONArray("presets");
        for (int i = 0; i < presets.length(); i++) {
            JSONObject preset = presets.getJSONObject(i);
            if (preset.getString("topupType").equals(topupType) && preset.getString("cardType").equals(cardType)) {
                amount = preset.getInt("amount");
                price = new BigDecimal(preset.getString("price"));
            }
        }
        if (price == null && rules.getJSONObject("custom").optString(cardType).equals(topupType)) {
            try {
                amount = Integer.parseInt(topupNum);
            } catch (NumberFormatException e) {
                amount = -1;
            }
            if (amount < 1 || amount > rules.getInt("customMax")) {
                return StubServer.fail(StubServer.FAIL_CODE, "充值金额须在1至" + rules.getInt("customMax") + "元之间");
            }
            BigDecimal fee = new BigDecimal(amount).multiply(new BigDecimal(rules.getString("feeRate")));
            price = fee.setScale(2, BigDecimal.ROUND_HALF_UP).add(new BigDecimal(amount));
        }
        if (price == null) {
            return StubServer.fail(StubServer.FAIL_CODE, "该加油卡不支持此充值方式");
        }
        price = price.setScale(2);
        JSONObject fields = new JSONObject(card.toString());
        fields.remove("mobile");
        fields.put("topupType", topupType);
        fields.put("topupNum", topupNum);
        fields.put("amountPayable", String.valueOf(amount));
        fields.put("amountPaid", price.toPlainString());
        fields.put("amountDiscount", new BigDecimal(amount).subtract(price).toPlainString());
        return StubServer.ok(orders.create(customerId, ORDER_TYPE, fields));
    }
}
