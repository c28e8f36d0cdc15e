/*
 * Exercises temporary-parking payment from the payment centre against the stub server.
 * openTemporaryParking first sets the server's fee clock (18:00 unless a time is given) and then
 * opens the temporary-parking screen. From there, queryPlate, openPayment, openCoupons and
 * pickCoupon carry a test through the bill, TemporaryPayFragment and the coupon list. Outcomes are
 * checked in the server's orders ("11" paid, "12" cancelled), the wallet balance and the coupons.
 * The static helpers read views straight from MainActivity, so they depend on the screen that is
 * current.
 */
package app.parking2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;
import com.lorrato.pshare.view.PaymentTempSuccessDialog;

import java.time.Clock;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.parking.AgreementFragment;
import app.parking.PaymentTestCase;

/**
 * Temporary parking from the payment centre: the fee of a parked car, its order, paying it, a
 * coupon picked for it, the agreement its bills link to.
 */
public class TemporaryParkingTest extends PaymentTestCase {

    @Test
    public void aTypedPlatesFeeIsPaidFromTheWalletWithThePayPassword() throws Exception {
        MainActivity main = openTemporaryParking();
        List<String> bills = queryPlate(main, "沪c24680");
        // The plate was typed in lower case, and the bill shows it in upper case.
        assertTrue(bills.toString(), bills.contains("沪C24680"));
        String fee = text(main, R.id.tv_parking_money);

        main.findViewById(R.id.btn_immediately_pay).performClick();
        awaitText(main, "钱包支付");
        TemporaryPayFragment pay = (TemporaryPayFragment) main.getCurrentFragment();
        // The fragment's order carries the fee shown on the bill.
        assertEquals(fee, pay.orderInfo.getAmountPayable());
        payByWallet(main, "123456");

        assertTrue(ShadowDialog.getLatestDialog() instanceof PaymentTempSuccessDialog);
        JSONObject order = server.orders.get(pay.orderInfo.getOrderId());
        assertEquals("11", order.getString("orderStatus"));
        assertEquals("64", fee);
        // 200 - 64 = 136.
        assertEquals(136, server.wallets.balance("10001"));
        // the car has left: picked from the plate history, it has no bill any more
        ShadowDialog.getLatestDialog().dismiss();
        main.onBackPressed();
        awaitText(main, null);
        GridView history = (GridView) main.findViewById(R.id.gv_history_car);
        // The history's first item is the plate just paid; tapping it queries that plate again.
        history.performItemClick(history.getChildAt(0), 0, 0);
        awaitText(main, null);
        assertEquals("0", text(main, R.id.tv_bill_number));
    }

    @Test
    public void anEmptyOrMalformedPlateIsRefusedWithTheCodesMessage() throws Exception {
        MainActivity main = openTemporaryParking();
        // The three plates are empty, one digit short, and missing the province character.
        for (String plate : new String[] {"", "沪A1234", "AA12345"}) {
            queryPlate(main, plate);
            List<String> shown = texts(ShadowDialog.getLatestDialog());
            assertTrue(shown.toString(), shown.contains("请选择车牌号码"));
            ShadowDialog.getLatestDialog().dismiss();
        }
        // the bills of the customer's own cars are still the ones shown
        assertEquals("2", text(main, R.id.tv_bill_number));
    }

    @Test
    public void theFeeRunsAcrossTheLotsDayAndNightPrices() throws Exception {
        // 沪A12345 entered lot 1001 at 20:30; day price 10 a started hour until 22:00, night 5
        List<String> bills = awaitText(openTemporaryParking(at(23, 45)), "3小时15分钟");
        assertTrue(bills.toString(), bills.contains("3小时15分钟"));
        // 20:30 to 23:45 is 3 hours 15 minutes. Reading it as four started hours, the two that
        // begin before 22:00 cost 10 each and the two after cost 5 each, giving 20 + 10 = 30. The
        // fee is the text that follows the duration in the collected texts.
        assertEquals("30", bills.get(bills.indexOf("3小时15分钟") + 1));
    }

    @Test
    public void walletPayRefusesAWrongPasswordAndTooLittleBalance() throws Exception {
        MainActivity main = openTemporaryParking();
        String refused = openPayment(main, "沪C24680").orderInfo.getOrderId();
        payByWallet(main, "654321");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // the code's path: the refused order is cancelled
        assertEquals("12", server.orders.get(refused).getString("orderStatus"));
        // The refused payment leaves the balance untouched.
        assertEquals(200, server.wallets.balance("10001"));

        // another payment leaves 10 yuan
        JSONObject other = server.orders.create("10001", "17", new JSONObject().put("amountPayable", "190"));
        // 200 - 190 leaves 10, which is less than the fee of 64.
        server.orders.payFromWallet(other.getString("orderId"), "123456");
        // Going back and tapping pay again opens a new payment for the same bill.
        main.onBackPressed();
        awaitText(main, null);
        main.findViewById(R.id.btn_immediately_pay).performClick();
        awaitText(main, "钱包支付");
        payByWallet(main, "123456");
        assertEquals("钱包余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(10, server.wallets.balance("10001"));
    }

    @Test
    public void aBillingChannelAnswersUnpaidAndTheOrderIsCancelled() throws Exception {
        MainActivity main = openTemporaryParking();
        String orderId = openPayment(main, "沪C24680").orderInfo.getOrderId();
        main.findViewById(R.id.cb_alipay).performClick();
        main.findViewById(R.id.btn_pay).performClick();
        awaitText(main, null);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        // The payment was refused, so the order is cancelled and no money leaves the wallet.
        assertEquals("12", server.orders.get(orderId).getString("orderStatus"));
        assertEquals(200, server.wallets.balance("10001"));
    }

    @Test
    public void aPickedCouponLowersThePriceAndIsUsedUpByThePayment() throws Exception {
        MainActivity main = openTemporaryParking();
        TemporaryPayFragment pay = openPayment(main, "沪C24680");
        int fee = Integer.parseInt(pay.orderInfo.getAmountPayable());
        CouponSelectFragment coupons = openCoupons(main);
        // for parking: the parking coupon and the general one, not the monthly, valet, wash,
        // expired (9006) or used (9007) ones
        assertEquals(2, coupons.couponAdapter.size());
        assertEquals("9001", coupons.couponAdapter.get(0).getCouponId());
        assertEquals("9002", coupons.couponAdapter.get(1).getCouponId());
        pickCoupon(main);
        // 9001: 5 yuan off from 10
        assertEquals("5", text(main, R.id.tv_discount));
        // With 5 off, a fee of 64 becomes 59 to pay.
        assertEquals(String.valueOf(fee - 5), text(main, R.id.tv_pay_amount));

        payByWallet(main, "123456");
        // For example, 200 - 64 + 5 = 141.
        assertEquals(200 - fee + 5, server.wallets.balance("10001"));
        // Asked again for order type "11" and this fee, the server now lists one coupon instead of
        // the two it offered.
        assertEquals(1, server.coupons.list("10001", "11", fee, "100201").size());
    }

    @Test
    public void aCouponUsedByAnotherOrderMeanwhileIsRefusedAtPay() throws Exception {
        MainActivity main = openTemporaryParking();
        TemporaryPayFragment pay = openPayment(main, "沪C24680");
        openCoupons(main);
        pickCoupon(main);
        assertEquals("5", text(main, R.id.tv_discount));
        // meanwhile the same coupon pays another order
        JSONObject other = server.orders.create("10001", "11", new JSONObject().put("amountPayable", "20"));
        // Coupon 9001 is applied to a second order of 20, and that order is paid, before this
        // payment goes ahead.
        server.orders.applyCoupon("10001", other.getString("orderId"), "9001");
        server.orders.payFromWallet(other.getString("orderId"), "123456");

        // Wallet pay is chosen, so the coupon is checked when paying.
        main.findViewById(R.id.cb_my_walletpay).performClick();
        main.findViewById(R.id.btn_pay).performClick();
        awaitText(main, null);
        List<String> shown = texts(ShadowDialog.getLatestDialog());
        assertTrue(shown.toString(), shown.contains("优惠券已失效，是否继续支付？"));
        // The stale coupon is dropped: the discount goes back to 0 and the full fee is due.
        assertEquals("0", text(main, R.id.tv_discount));
        assertEquals(pay.orderInfo.getAmountPayable(), text(main, R.id.tv_pay_amount));
    }

    /**
     * Waits for the wallet option's label before casting, because the cast fails if another
     * fragment is current.
     */
    static TemporaryPayFragment openPayment(MainActivity main, String plate) throws Exception {
        queryPlate(main, plate);
        main.findViewById(R.id.btn_immediately_pay).performClick();
        awaitText(main, "钱包支付");
        return (TemporaryPayFragment) main.getCurrentFragment();
    }

    static CouponSelectFragment openCoupons(MainActivity main) throws Exception {
        main.findViewById(R.id.couponLinear).performClick();
        awaitText(main, null);
        return (CouponSelectFragment) main.getCurrentFragment();
    }

    /** Taps the first coupon (position 1: row 0 is the list's header) and lets the price come back. */
    static void pickCoupon(MainActivity main) throws Exception {
        ListView list = (ListView) main.findViewById(R.id.list);
        list.performItemClick(null, 1, 0);
        awaitText(main, null);
    }

    @Test
    public void aBillsAgreementLinkOpensTheAgreementPage() throws Exception {
        MainActivity main = openTemporaryParking();
        main.findViewById(R.id.tv_agreement).performClick();
        awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof AgreementFragment);
        WebView page = (WebView) main.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/agreement.html", shadowOf(page).getLastLoadedUrl());
        // The "\\A" delimiter makes next() return the whole asset as one token.
        assertTrue(new Scanner(app.getAssets().open("agreement.html"), "UTF-8").useDelimiter("\\A").next()
                .contains("停车缴费服务协议"));
    }

    /** Launcher -> home -> 缴费 -> 临停缴费, the seeded account with its pay password set. */
    MainActivity openTemporaryParking() throws Exception {
        // 18:00: 沪C24680, in lot 1003 since 10:15, owes 8 started hours of 8 yuan
        return openTemporaryParking(at(18, 0));
    }

    /** The same with the server's clock for fees at the time given. */
    MainActivity openTemporaryParking(Clock clock) throws Exception {
        // Set before the screen opens, because the bills shown depend on the server's clock at the
        // time they are computed.
        server.payments.clock = clock;
        MainActivity main = openPaymentCentre("13800000000");
        main.findViewById(R.id.temporaryBtn).performClick();
        // The lot's name shows once the bills of the customer's cars have loaded.
        awaitText(main, "陆家嘴金融中心停车场");
        return main;
    }

    static List<String> queryPlate(MainActivity main, String plate) throws Exception {
        ((EditText) main.findViewById(R.id.et_car_number)).setText(plate);
        main.findViewById(R.id.btn_query_bill).performClick();
        // Returns the texts on screen after the query, which the tests search for the plate or for
        // its fee.
        return awaitText(main, null);
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
