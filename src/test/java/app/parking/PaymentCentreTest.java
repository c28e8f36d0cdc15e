/*
 * Tests the payment centre reached from home: that it marks the entries with open orders and opens
 * each entry's screen, and that a scanned coupon code lands in the coupon list. It also follows
 * the bound valet order from phone binding through payment and rating. Tests start from
 * PaymentTestCase.openPaymentCentre, which logs in the seeded account with a pay password set.
 * They then drive the fake server's clock and orders and check the results on both sides. scan
 * hands a code to the real scanner activity through a system property and feeds its result back,
 * while text and background read a view's label and drawable resource.
 */
package app.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.parking2.TempParkFragment;
import app.synorix.MonthlyQueryFragment;

/**
 * The payment centre (home's 缴费) and its entries; the live valet order.
 */
public class PaymentCentreTest extends PaymentTestCase {

    @Test
    public void payButtonOpensThePaymentCentreWithTheOpenOrdersMarkedAndItsEntries() throws Exception {
        MainActivity main = openPaymentCentre("13800000000");
        // openPaymentCentre lands on QuickPaymentFragment.
        assertTrue(main.getCurrentFragment() instanceof QuickPaymentFragment);
        // the seed holds one open valet, monthly and property order each
        assertEquals(R.drawable.valet_n_r, background(main, R.id.daiboBtn));
        assertEquals(R.drawable.monthly_n_r, background(main, R.id.monthlyParkingBtn));
        assertEquals(R.drawable.property_n_r, background(main, R.id.carManagerBtn));

        // The two arrays pair up by index: a click on entries[i] must open an instance of
        // screens[i], and both the monthly and property entries open MonthlyQueryFragment. Going
        // back after each one keeps the next click on the payment centre.
        int[] entries = {R.id.monthlyParkingBtn, R.id.carManagerBtn, R.id.daiboBtn, R.id.temporaryBtn};
        Class<?>[] screens = {MonthlyQueryFragment.class, MonthlyQueryFragment.class, DaiboOrderDetailFragment.class,
                TempParkFragment.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            awaitText(main, null);
            assertTrue(screens[i].isInstance(main.getCurrentFragment()));
            main.onBackPressed();
            awaitText(main, null);
        }
    }

    @Test
    public void aCouponCodeScannedInThePaymentCentreIsRedeemedInTheCouponList() throws Exception {
        MainActivity main = openPaymentCentre("13800000000");
        scan(main, "PSHARE10");
        assertTrue(main.getCurrentFragment() instanceof CouponListFragment);
        assertEquals("PSHARE10", text(main, R.id.et_coupon_code));
        // The coupon count starts at 5 and rises to 6 once the scanned code is exchanged.
        assertEquals("5", text(main, R.id.tv_coupons_amount));
        main.findViewById(R.id.btn_coupon_exchange).performClick();
        awaitText(main, null);
        assertEquals("6", text(main, R.id.tv_coupons_amount));
    }

    @Test
    public void aGuestsScannedCodeOpensTheCouponList() throws Exception {
        // A guest, reaching home through the landing entry without logIn, can scan as well.
        MainActivity main = start();
        awaitText(main, null);
        main.findViewById(R.id.text_landing_home).performClick();
        awaitText(main, null);
        main.findViewById(R.id.pay_btn).performClick();
        awaitText(main, "临停缴费");
        scan(main, "PSHARE10");
        assertTrue(main.getCurrentFragment() instanceof CouponListFragment);
        assertEquals("PSHARE10", text(main, R.id.et_coupon_code));
    }

    @Test
    public void theBoundValetOrderIsFollowedTakenBackPaidAndRated() throws Exception {
        // a WeChat user without a mobile; at 18:00 the seeded valet car has been parked since 08:00
        server.payments.clock = at(18, 0);
        // An empty mobile makes the valet entry ask for a phone to be bound first.
        MainActivity main = openPaymentCentre("");
        main.findViewById(R.id.daiboBtn).performClick();
        awaitText(main, null);
        Dialog binding = ShadowDialog.getLatestDialog();
        ((EditText) binding.findViewById(R.id.registerActivity_editText_Phone)).setText("13800000000");
        // get_code makes the fake server issue an SMS code, which smsCode reads back for the same
        // number.
        binding.findViewById(R.id.get_code).performClick();
        awaitText(main, null);
        ((EditText) binding.findViewById(R.id.registerActivity_editText_Code)).setText(server.accounts.smsCode("13800000000"));
        binding.findViewById(R.id.btn_payment).performClick();

        // the parked order: its parker, its car, the time parked running
        List<String> shown = awaitText(main, "金牌泊车员");
        assertTrue(main.getCurrentFragment() instanceof OrderDetailFragment2);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("8001", "13900000001", "沪A12345")));
        // At 18:00, with the car parked since 08:00, the running time is 10 hours. Only the prefix
        // 10:00:0 is checked, so a few seconds of test time still pass.
        assertTrue(text(main, R.id.tv_countdown_time4), text(main, R.id.tv_countdown_time4).startsWith("10:00:0"));

        main.findViewById(R.id.button_to_make_car4).performClick();
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.confirm)).performClick();
        // the next poll (every 10 s) finds the car back: pay
        View pay = main.findViewById(R.id.button_finish_order_pay4);
        // Up to 30 awaitText rounds let the poll run until the pay button is both shown and
        // enabled.
        for (int i = 0; i < 30 && !(pay.isShown() && pay.isEnabled()); i++) {
            awaitText(main, null);
        }
        // The server-side order status is compared as a string, here after the car is back and
        // again after payment.
        assertEquals("9", server.orders.get("19006").getString("orderStatus"));
        pay.performClick();
        awaitText(main, "钱包支付");
        // 10 started hours of the day price
        assertEquals("100", text(main, R.id.need_pay_text));
        // payByWallet pays with the given pay password, and the user's wallet balance afterwards
        // must be 100.
        payByWallet(main, "123456");
        assertEquals("11", server.orders.get("19006").getString("orderStatus"));
        assertEquals(100, server.wallets.balance("10001"));

        // the rating: an empty one is refused and the dialog stays; three stars and a text go
        Dialog rating = ShadowDialog.getLatestDialog();
        // btn_pay with no stars and no text is refused, and the dialog stays open.
        rating.findViewById(R.id.btn_pay).performClick();
        awaitText(main, null);
        assertTrue(rating.isShowing());
        rating.findViewById(R.id.as_3).performClick();
        ((EditText) rating.findViewById(R.id.comment_content)).setText("泊车员很专业");
        rating.findViewById(R.id.btn_pay).performClick();
        awaitText(main, null);
        assertEquals("评论发送成功", ShadowToast.getTextOfLatestToast());
        // starNum on the server holds the three stars chosen with as_3.
        assertEquals("3", server.orders.get("19006").getString("starNum"));

        // back on the order: the poll finds no order under way any more
        main.onBackPressed();
        // awaitText returns the texts shown, which must now include the empty-order notice.
        assertTrue(awaitText(main, "暂无代泊订单").contains("暂无代泊订单"));
    }

    /** The payment centre's 扫一扫, the scanner reading code, its result handed back. */
    private static void scan(MainActivity main, String code) throws InterruptedException {
        // Opens the first menu entry, the scanner. Its intent is captured, not run.
        clickMenu(main, 0);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The property is set only while the scanner is set up and is cleared at once, so no later
        // scan or test sees the code.
        System.setProperty("pshare.scan", code);
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        System.clearProperty("pshare.scan");
        // The scanner's own result code and intent are handed to the main activity as the result
        // of the request it started.
        shadowOf(main).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        awaitText(main, null);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static int background(MainActivity main, int id) {
        // getCreatedFromResId gives the resource id the background drawable was inflated from, so
        // backgrounds are compared by resource id rather than by pixels.
        return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
