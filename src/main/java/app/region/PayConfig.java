package app.region;

/**
 * Where the payment channels report a payment: paths on the app's server (relative, resolved
 * against the server_url setting), one per pay channel and order type (10 appointment,
 * 11 temporary, 12 valet, 13 monthly, 14 property, 15 refuel, 16 recharge).
 */
public class PayConfig {
    public static final String ALIPAY_BACK_URL = "/pay/notify/alipay";
    public static final String WECHAT_BACK_URL = "/pay/notify/wechat";
    public static final String alipayBackUrl10 = ALIPAY_BACK_URL + "/10";
    public static final String alipayBackUrl11 = ALIPAY_BACK_URL + "/11";
    public static final String alipayBackUrl12 = ALIPAY_BACK_URL + "/12";
    public static final String alipayBackUrl13 = ALIPAY_BACK_URL + "/13";
    public static final String alipayBackUrl14 = ALIPAY_BACK_URL + "/14";
    public static final String alipayBackUrl15 = ALIPAY_BACK_URL + "/15";
    public static final String alipayBackUrl16 = ALIPAY_BACK_URL + "/16";
    public static final String wechatBackUrl10 = WECHAT_BACK_URL + "/10";
    public static final String wechatBackUrl11 = WECHAT_BACK_URL + "/11";
    public static final String wechatBackUrl12 = WECHAT_BACK_URL + "/12";
    public static final String wechatBackUrl13 = WECHAT_BACK_URL + "/13";
    public static final String wechatBackUrl14 = WECHAT_BACK_URL + "/14";
    public static final String wechatBackUrl15 = WECHAT_BACK_URL + "/15";
    public static final String wechatBackUrl16 = WECHAT_BACK_URL + "/16";
    public static final String payNotifyUrl = "/pay/notify";
    public static final String payOrderUrl = "/pay/order";

    /** A card number in groups of four: "1000113200001234" gives "1000 1132 0000 1234". */
    public static String formatCardNumber(String cardNo) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cardNo.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(cardNo.charAt(i));
        }
        return sb.toString();
    }
}
