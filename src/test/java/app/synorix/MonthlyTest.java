/*
 * Drives the monthly-parking flows through the app as a user would. openMonthly walks from home to
 * the user's monthly cars, openRenewal opens the first car's renewal and requests the SMS code,
 * and verify must submit a code before any renewal control responds. Each step clicks views, then
 * waits with awaitText until the expected text shows or the looper has idled. Assertions read the
 * screen, toasts, dialogs and the stub server's orders and wallets. In those orders, type 13 lists
 * monthly orders, 10 the unpaid ones, 11 the paid ones and 12 the cancelled ones.
 */
package app.synorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.AppTestCase;
import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;
import com.lorrato.pshare.model.CouponNew;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.view.DetermineInvoiceDialog;

import java.util.List;

import app.parking.MonthlyPaymentVoucherFragment;
import order.detail.OrderDetailFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The payment centre's monthly entry, the user's monthly cars, renewing one after the SMS check,
 * with an invoice; the monthly orders from there: unpaid and paid tabs, cancelling an unpaid one,
 * the detail of a paid one and its payment proof.
 */
public class MonthlyTest extends AppTestCase {

    @Test
    public void renewingAMonthlyCar() throws Exception {
        // a recharge of 2000 paid through a billing channel earlier (the seeded wallet holds 200)
        server.orders.markPaid(server.orders.create("10001", "16", new JSONObject().put("amountPayable", "2000"))
                .getString("orderId"), "00");
        MainActivity main = openRenewal();
        // the account's pay password is set (as the login answers it)
        CustomerInfo customer = AppConfig.getInstance(app).getCustomerInfo();
        // The change is written back through setCustomerInfo, so the app reads the account as
        // having a pay password when the wallet pays.
        customer.setPay_password("1");
        AppConfig.getInstance(app).setCustomerInfo(customer);
        verify(main, server.accounts.smsCode("13800000000"));
        // The count starts at one, so one tap makes two months: the total is 2 × 900 = 1800 and
        // the expiry moves two months past the car's current end.
        main.findViewById(R.id.btn_plus).performClick();
        assertEquals("1800", text(main, R.id.text_xufei_price));
        assertEquals("2027-03-15", text(main, R.id.text_xufei_daoqi_));
        main.findViewById(R.id.check_xieyi).performClick();
        confirmInvoice(main, openInvoice(main), "上海测试科技有限公司");
        main.findViewById(R.id.btn_payment).performClick();
        awaitText(main, "1800");

        // the monthly coupon (9003: 50 off from 500), then the wallet
        main.findViewById(R.id.couponLinear).performClick();
        awaitText(main, "月租券");
        ListView coupons = (ListView) main.findViewById(R.id.list);
        // Position 0 is skipped and every other row is checked by coupon id, so the click lands on
        // coupon 9003 wherever the list puts it.
        for (int i = 1; i < coupons.getCount(); i++) {
            if ("9003".equals(((CouponNew) coupons.getItemAtPosition(i)).getCouponId())) {
                coupons.performItemClick(null, i, 0);
            }
        }
        // The coupon takes 50 off the 1800, which leaves 1750 to pay.
        awaitText(main, "1750");
        payByWallet(main, "123456");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The wallet pays the whole 1750, so 2200 - 1750 = 450 remains.
        assertEquals(2200 - 1750, server.wallets.balance("10001"));
        // The first entry in the paid monthly order list must be this renewal, carrying the car
        // and the invoice chosen.
        JSONObject order = server.orders.list("10001", "13", "11").get(0);
        assertEquals("沪B67890", order.getString("carNumber"));
        assertEquals("2", order.getString("invoiceId"));
        // the period its detail and payment proof show
        assertEquals("2027-01-16", order.getString("actualBeginDate"));
        assertEquals("2027-03-15", order.getString("actualEndDate"));

        // Two back presses return to the monthly car list, which must now show the new expiry.
        main.onBackPressed();
        awaitText(main, null);
        main.onBackPressed();
        List<String> texts = awaitText(main, "2027-03-15");
        assertTrue(texts.toString(), texts.contains("2027-03-15"));
    }

    @Test
    public void theTotalIsTheMonthsTimesTheLotsPriceWithinOneToTwelveMonths() throws Exception {
        MainActivity main = openRenewal();
        verify(main, server.accounts.smsCode("13800000000"));
        // This is the lot's monthly price, the factor that every total below is multiplied by.
        assertEquals("900", text(main, R.id.text_month_price));
        // Reducing from one month is refused: the count stays at its lower bound of 1.
        main.findViewById(R.id.btn_reduce).performClick();
        assertEquals("1", text(main, R.id.text_month_num));
        // Twelve taps from 1 would reach 13, so the count must stop at its ceiling of 12: 12 × 900
        // = 10800.
        for (int i = 0; i < 12; i++) {
            main.findViewById(R.id.btn_plus).performClick();
        }
        awaitText(main, null);
        assertEquals("12", text(main, R.id.text_month_num));
        assertEquals("10800", text(main, R.id.text_xufei_price));
        assertEquals("2028-01-15", text(main, R.id.text_xufei_daoqi_));
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheRenewalStaysClosed() throws Exception {
        MainActivity main = openRenewal();
        String code = server.accounts.smsCode("13800000000");
        // Submits a code that differs from the one the server issued, whichever that code is.
        verify(main, code.equals("0000") ? "1111" : "0000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Without a verified code the total stays a dash, the month count does not move and
        // payment stays disabled.
        assertEquals("-", text(main, R.id.text_xufei_price));
        main.findViewById(R.id.btn_plus).performClick();
        assertEquals("1", text(main, R.id.text_month_num));
        assertFalse(main.findViewById(R.id.btn_payment).isEnabled());
    }

    @Test
    public void theInvoiceTitleIsKeptAndReadBackAndAnEmptyOneRefused() throws Exception {
        MainActivity main = openRenewal();
        verify(main, server.accounts.smsCode("13800000000"));
        EditText title = openInvoice(main);
        assertEquals("上海测试科技有限公司", title.getText().toString());
        confirmInvoice(main, title, "");
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());

        // This tap and the one inside openInvoice turn the toggle off and then on again, which
        // reopens the dialog.
        main.findViewById(R.id.mTogBtn).performClick();
        confirmInvoice(main, openInvoice(main), "上海新抬头有限公司");
        main.findViewById(R.id.mTogBtn).performClick();
        assertEquals("上海新抬头有限公司", openInvoice(main).getText().toString());
    }

    @Test
    public void monthlyOrdersAnUnpaidOneCancelledAPaidOnesDetailAndProof() throws Exception {
        MainActivity main = openOrders();
        List<String> texts = awaitText(main, "1800元");
        assertTrue(texts.toString(), texts.contains("900元"));
        // The first order in the unpaid list is the one shown in the first row, so cancelling that
        // row must move it to status 12.
        String orderId = server.orders.list("10001", "13", "10").get(0).getString("orderId");
        cancelFirstRow(main);
        assertEquals("12", server.orders.get(orderId).getString("orderStatus"));
        texts = awaitText(main, null);
        assertFalse(texts.toString(), texts.contains("1800元"));
        assertTrue(texts.toString(), texts.contains("900元"));

        // Switches to the paid orders tab, which must show a 600元 order and its payment time.
        main.findViewById(R.id.ll_my_collections).performClick();
        texts = awaitText(main, "600元");
        assertTrue(texts.toString(), texts.contains("2026-12-01 10:20:00"));
        ListView list = (ListView) main.findViewById(R.id.list);
        // The row at list position 1 is tapped, and its detail must be order 19201 with the
        // validity period that the payment proof repeats.
        list.performItemClick(list.getChildAt(1), 1, 0);
        texts = awaitText(main, "订单编号：19201");
        assertTrue(main.getCurrentFragment() instanceof OrderDetailFragment);
        assertTrue(texts.toString(), texts.contains("有效时间：2026-12-16-2027-01-15"));
        main.findViewById(R.id.certificateBtn).performClick();
        texts = awaitText(main, "包月缴费凭证");
        assertTrue(main.getCurrentFragment() instanceof MonthlyPaymentVoucherFragment);
        assertTrue(texts.toString(), texts.contains("2027-01-15") && texts.contains("900元"));
    }

    @Test
    public void cancellingAnOrderPaidMeanwhileIsRefused() throws Exception {
        MainActivity main = openOrders();
        awaitText(main, "1800元");
        String orderId = server.orders.list("10001", "13", "10").get(0).getString("orderId");
        // The server marks the order paid after the list has loaded, so the app still offers 取消 on
        // a row that can no longer be cancelled.
        server.orders.markPaid(orderId, "00");
        cancelFirstRow(main);
        // The cancel is refused: the order stays at 11 and its row is still listed.
        assertEquals("11", server.orders.get(orderId).getString("orderStatus"));
        assertTrue(awaitText(main, null).contains("1800元"));
    }

    /** The monthly screen's 订单 menu item: the monthly orders, unpaid first. */
    private MainActivity openOrders() throws Exception {
        MainActivity main = openMonthly();
        ((ViewGroup) main.findViewById(mobi.brisatia.mobile.R.id.actionbar_main_menu)).getChildAt(0).performClick();
        return main;
    }

    /** The first row's 取消, then the dialog's 确定. */
    private static void cancelFirstRow(MainActivity main) throws Exception {
        main.findViewById(R.id.text_cancel).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("确定要取消订单吗？"));
        // The confirm button is looked up by its label inside the dialog's own window.
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        awaitText(main, null);
    }

    /** Home's 缴费 -> the payment centre's monthly entry: the user's monthly cars. */
    private MainActivity openMonthly() throws Exception {
        logIn();
        MainActivity main = start();
        // Waiting for the lot name shows that home has loaded its data before the pay button is
        // tapped.
        awaitText(main, "静安寺地下停车场");
        main.findViewById(R.id.pay_btn).performClick();
        awaitText(main, null);
        main.findViewById(R.id.monthlyParkingBtn).performClick();
        List<String> texts = awaitText(main, "沪B67890");
        assertTrue(texts.toString(), texts.contains("2027-01-15") && texts.contains("沪A12345"));
        return main;
    }

    /** The first monthly car's renewal, its SMS code sent. */
    private MainActivity openRenewal() throws Exception {
        MainActivity main = openMonthly();
        // findViewById returns the first match in the view tree, so this taps the first car's
        // renewal button.
        main.findViewById(R.id.btn_renewal).performClick();
        awaitText(main, null);
        main.findViewById(R.id.count_text_get_code).performClick();
        // Waits for the confirmation that the code was sent, which names the phone's last digits.
        awaitText(main, "验证码已发至尾号为0000的手机，请注意查收");
        return main;
    }

    private void verify(MainActivity main, String code) throws Exception {
        ((EditText) main.findViewById(R.id.edit_sms)).setText(code);
        main.findViewById(R.id.btn_sumbit).performClick();
        awaitText(main, null);
    }

    /** Turns the invoice toggle on; the dialog's title field. */
    private static EditText openInvoice(MainActivity main) throws Exception {
        main.findViewById(R.id.mTogBtn).performClick();
        awaitText(main, null);
        // The latest dialog must be the invoice dialog before its first EditText is taken as the
        // title field.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DetermineInvoiceDialog);
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class);
    }

    /** Types the title and taps the dialog's 确定. */
    private static void confirmInvoice(MainActivity main, EditText title, String text) throws Exception {
        title.setText(text);
        // title.getRootView() is the dialog's window root, so the 确定 found here is the dialog's
        // button, not the screen's.
        findButton(title.getRootView(), "确定").performClick();
        awaitText(main, null);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
