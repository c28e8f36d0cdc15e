/*
 * Exercises the wallet reached from the user centre by driving MainActivity through view clicks
 * and then checking three things: screen text, toasts, and the stub server's records (balances,
 * orders, pay passwords, coupons). Every test starts from openUserCentre, which logs in the seeded
 * account and opens the user centre. openWallet and openRecords then build on it, each adding one
 * more screen. After each click, awaitText lets the app settle before anything is read. Alipay
 * top-ups answer paid or unpaid according to AlipayChannel's flag, which a test may set.
 */
package app.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.AlipayChannel;
import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.AppTestCase;
import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Orders;

/**
 * The wallet from the user centre: balance and top-up, the wallet centre, transaction
 * records, pay password, coupons.
 */
public class WalletTest extends AppTestCase {

    /**
     * Puts the Alipay flag back to unpaid, because the top-up test sets it to paid and a test
     * running after it would otherwise see its payments succeed.
     */
    @After
    public void unpaid() {
        AlipayChannel.setPaid(false);
    }

    /**
     * Tops up 200 twice: first with Alipay unpaid, so nothing is credited, then paid, so 230 is
     * credited.
     */
    @Test
    public void topUpShowsTheGiftAndCreditsOnlyAPaidPayment() throws Exception {
        MainActivity main = openWallet();
        // The gift rules appear on the wallet screen once the balance has loaded.
        assertTrue(awaitText(main, "200.00").contains("充100元送10元,充200元送30元,充500元送100元"));
        main.findViewById(R.id.btn_payment).performClick();
        awaitText(main, "钱包充值");
        main.findViewById(R.id.btn_200).performClick();
        main.findViewById(R.id.cb_alipay).performClick();

        Dialog dialog = topUp(main);
        // The dialog shows what the wallet receives: 200 plus the 30 gift is "230.0".
        assertEquals("230.0", received(dialog));
        dialog.findViewById(R.id.btn_confirm_pay).performClick();
        awaitText(main, null);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(200, server.wallets.balance("10001"));
        // The refused top-up leaves one unpaid order of type "16" on the server and the balance at
        // 200.
        assertEquals(1, server.orders.list("10001", "16", Orders.STATUS_UNPAID).size());

        // With Alipay paid, the same 200 top-up credits 230, so the balance becomes 200 + 230 =
        // 430.
        AlipayChannel.setPaid(true);
        topUp(main).findViewById(R.id.btn_confirm_pay).performClick();
        assertTrue(awaitText(main, "430.00").contains("430.00"));
        assertEquals(430, server.wallets.balance("10001"));
    }

    @Test
    public void giftsFollowTheRulesAtTheirEdgesAndAZeroAmountIsRefused() throws Exception {
        MainActivity main = openWallet();
        main.findViewById(R.id.btn_payment).performClick();
        awaitText(main, "钱包充值");
        // Amounts on each side of every gift step, with what the wallet receives: 99 gets no gift,
        // 100 and 199 get 10, 200 and 499 get 30, 500 gets 100, and 1000 also gets only 100
        // (1100.0), so the gift does not grow past the 500 rule.
        String[][] received = {{"99", "99.0"}, {"100", "110.0"}, {"199", "209.0"}, {"200", "230.0"},
                {"499", "529.0"}, {"500", "600.0"}, {"1000", "1100.0"}};
        for (String[] amount : received) {
            ((EditText) main.findViewById(R.id.edit_pay_numer)).setText(amount[0]);
            Dialog dialog = topUp(main);
            // The typed amount is the assertion message, so a failure names the amount that broke.
            assertEquals(amount[0], amount[1], received(dialog));
            // Dismissed so that the next topUp returns its own dialog and not this one.
            dialog.dismiss();
        }
        ((EditText) main.findViewById(R.id.edit_pay_numer)).setText("0");
        // A zero amount opens no dialog, so the returned dialog is ignored and only the toast is
        // checked.
        topUp(main);
        assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWalletCentreOpensTheCredentials() throws Exception {
        MainActivity main = openUserCentre();
        main.findViewById(R.id.rl_center_wallet_center).performClick();
        awaitText(main, null);
        main.findViewById(R.id.btn_my_certificate).performClick();
        awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof CredentialsFragment);
    }

    /**
     * The 60 and 200 top-ups, and the 40 valet and 20 temporary payments, are not created here, so
     * they come from the server's seeded data. The 25 car-wash payment is the one this test makes.
     */
    @Test
    public void recordsListTopUpsAndWalletPayments() throws Exception {
        payFromWallet(25);
        MainActivity main = openRecords();
        List<String> texts = awaitText(main, "+60元");
        assertTrue(texts.toString(),
                texts.containsAll(Arrays.asList("微信支付", "+60元", "支付宝支付", "+200元")));
        // Switches from the top-ups tab to the payments tab.
        main.findViewById(R.id.ll_my_collections).performClick();
        texts = awaitText(main, "-25元");
        assertTrue(texts.toString(),
                texts.containsAll(Arrays.asList("洗车缴费", "-25元", "代泊缴费", "-40元", "临停缴费", "-20元")));
    }

    /**
     * Nine new payments plus the two seeded ones make 11. The first page shows 10, one scroll
     * loads the 11th, and a further scroll adds nothing and shows the toast.
     */
    @Test
    public void recordsPageTenAtATime() throws Exception {
        for (int amount = 1; amount <= 9; amount++) {
            payFromWallet(amount);
        }
        MainActivity main = openRecords();
        main.findViewById(R.id.ll_my_collections).performClick();
        awaitText(main, null);
        ListView list = (ListView) main.findViewById(R.id.list);
        assertEquals(10, rows(list));
        scrollToEnd(main, list);
        assertEquals(11, rows(list));
        scrollToEnd(main, list);
        assertEquals(11, rows(list));
        assertEquals("已全部加载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payPasswordIsResetOnlyAfterTheRightSmsCode() throws Exception {
        MainActivity main = openUserCentre();
        openPayPassword(main, "重置支付密码");
        main.findViewById(R.id.count_text_get_code).performClick();
        awaitText(main, null);
        String code = server.accounts.smsCode("13800000000");
        // The wrong code is chosen so that it always differs from the real one: "0000", or "1111"
        // if the real code is "0000".
        submitSmsCode(main, code.equals("0000") ? "1111" : "0000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The password fields stay hidden until a code is accepted.
        assertFalse(main.findViewById(R.id.linear_passrowd).isShown());
        // The real code opens the password fields, and the new password then replaces 123456 on
        // the server.
        submitSmsCode(main, code);
        enterPayPassword(main, "654321", "654321");
        assertTrue(main.getCurrentFragment() instanceof WalletPasswordSetFragment);
        assertTrue(server.wallets.checkPayPassword("10001", "654321"));
        assertFalse(server.wallets.checkPayPassword("10001", "123456"));
    }

    @Test
    public void aNewUserSetsAPayPasswordOfSixMatchingDigits() throws Exception {
        // A fresh number, so the account starts without a pay password.
        MainActivity main = registerNewUser("13900000002");
        main.findViewById(mobi.brisatia.mobile.R.id.actionbar_main_indicator).performClick();
        awaitText(main, null);
        openPayPassword(main, "设置支付密码");
        enterPayPassword(main, "12345", "12345");
        assertEquals("支付密码必须为6位", ShadowToast.getTextOfLatestToast());
        enterPayPassword(main, "135790", "135791");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // The new account's id is read back from the app's config, because registration assigns
        // it.
        String customerId = AppConfig.getInstance(app).getCustomerId();
        // Neither refused attempt (too short, mismatched) stored anything on the server.
        assertFalse(server.wallets.hasPayPassword(customerId));
        enterPayPassword(main, "135790", "135790");
        assertTrue(server.wallets.checkPayPassword(customerId, "135790"));
        assertTrue(main.getCurrentFragment() instanceof WalletPasswordSetFragment);
    }

    @Test
    public void aCouponCodeIsRedeemedOnceAndUsedOrExpiredCouponsListApart() throws Exception {
        MainActivity main = openWallet();
        main.findViewById(R.id.relative_coupon).performClick();
        awaitText(main, null);
        TextView count = (TextView) main.findViewById(R.id.tv_coupons_amount);
        assertEquals("5", count.getText().toString());
        // Opening the coupon list marks the red dot as closed.
        assertTrue(MobileApplication.appState.isRedDotClosed());
        redeem(main, "PSHARE10");
        assertEquals("6", count.getText().toString());
        assertEquals(6, rows((ListView) main.findViewById(R.id.list_enable)));
        // The same code a second time is refused, and the count stays at 6.
        redeem(main, "PSHARE10");
        assertEquals("兑换码已被使用", ShadowToast.getTextOfLatestToast());
        redeem(main, "NOSUCHCODE");
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
        assertEquals("6", count.getText().toString());
        // The invalid tab holds the used and expired coupons; 2 of them are seeded.
        main.findViewById(R.id.linear_invalid).performClick();
        awaitText(main, null);
        assertEquals(2, rows((ListView) main.findViewById(R.id.list_invaild)));
    }

    /** The seeded account logged in (its pay password set, as its login answers), its user centre open. */
    private MainActivity openUserCentre() throws InterruptedException {
        logIn();
        // Set on the cached customer info before start(), so the activity finds the pay password
        // already set.
        AppConfig.getInstance(app).getCustomerInfo().setPay_password("1");
        MainActivity main = start();
        awaitText(main, "静安寺地下停车场");
        // The action bar's indicator opens the user centre.
        main.findViewById(mobi.brisatia.mobile.R.id.actionbar_main_indicator).performClick();
        awaitText(main, null);
        return main;
    }

    private MainActivity openWallet() throws InterruptedException {
        MainActivity main = openUserCentre();
        main.findViewById(R.id.rl_center_wallet).performClick();
        // 200.00 is the seeded balance, which the tests also check against server.wallets.balance.
        awaitText(main, "200.00");
        return main;
    }

    /** The wallet's menu 交易记录: the records, top-ups first. */
    private MainActivity openRecords() throws InterruptedException {
        MainActivity main = openWallet();
        // The first child of the action-bar menu is taken as the records entry; checking its label
        // keeps the click from landing on another item.
        View menu = ((ViewGroup) main.findViewById(mobi.brisatia.mobile.R.id.actionbar_main_menu)).getChildAt(0);
        assertEquals("交易记录", ((TextView) menu).getText().toString());
        menu.performClick();
        awaitText(main, null);
        return main;
    }

    /** From the user centre, 支付密码 and then its one row, which reads label. */
    private static void openPayPassword(MainActivity main, String label) throws InterruptedException {
        main.findViewById(R.id.rl_center_pay_password).performClick();
        awaitText(main, null);
        assertEquals(label, ((TextView) main.findViewById(R.id.text_name)).getText().toString());
        main.findViewById(R.id.relative_init_password).performClick();
        awaitText(main, null);
    }

    /** Taps 充值 on the top-up screen: the dialog that shows what the wallet receives. */
    private static Dialog topUp(MainActivity main) throws InterruptedException {
        // On the top-up screen this id is the 充值 button; on the wallet screen the same id opens
        // the top-up screen.
        main.findViewById(R.id.btn_payment).performClick();
        awaitText(main, null);
        // When the amount is refused, no new dialog opens and this returns whichever dialog was
        // shown last.
        return ShadowDialog.getLatestDialog();
    }

    private static String received(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.text_actual)).getText().toString();
    }

    /** A wallet payment of amount yuan for a new car-wash order, as the payment jobs make one. */
    private void payFromWallet(int amount) throws Exception {
        // The payment is made straight on the server with pay password 123456, without going
        // through the UI; "17" is the order type for a car wash.
        JSONObject fields = new JSONObject().put("amountPayable", String.valueOf(amount));
        JSONObject order = server.orders.create("10001", "17", fields);
        server.orders.payFromWallet(order.getString("orderId"), "123456");
    }

    /** The list's rows below its header row. */
    private static int rows(ListView list) {
        // For example, 11 items with one header row count as 10.
        return list.getCount() - list.getHeaderViewsCount();
    }

    private static void submitSmsCode(MainActivity main, String code) throws InterruptedException {
        ((EditText) main.findViewById(R.id.edit_sms)).setText(code);
        main.findViewById(R.id.btn_sumbit).performClick();
        awaitText(main, null);
    }

    /**
     * password goes in the first field and repeated in the confirmation field, so a mismatch can
     * be tried.
     */
    private static void enterPayPassword(MainActivity main, String password, String repeated)
            throws InterruptedException {
        ((EditText) main.findViewById(R.id.passwordInputView)).setText(password);
        ((EditText) main.findViewById(R.id.reset_password)).setText(repeated);
        main.findViewById(R.id.btn_confirm_sumbit).performClick();
        awaitText(main, null);
    }

    private static void redeem(MainActivity main, String code) throws InterruptedException {
        ((EditText) main.findViewById(R.id.et_coupon_code)).setText(code);
        main.findViewById(R.id.btn_coupon_exchange).performClick();
        awaitText(main, null);
    }
}
