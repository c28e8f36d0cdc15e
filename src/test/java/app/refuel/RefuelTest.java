/*
 * Drives the refuel-card screens against the stub server. Each test opens the screen through
 * openRefuel, acts by clicking views, then waits with awaitText before it reads views, toasts or
 * the server's stored cards and orders. Amounts are checked on the order the server created, found
 * by the order id that the payment screen's card carries. The payment channel's paid flag is
 * static and shared by every test, so the @After hook sets it back to unpaid.
 */
package app.refuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;
import com.lorrato.pshare.model.RefuelCard;
import com.tencent.mm.WechatChannel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.parking.StewardTestCase;
import stubserver.Orders;

/**
 * Refuel cards from the steward: a card added and chosen, topped up through WeChat, in the records;
 * the amounts at the rules' edges; a card number not of its form.
 */
public class RefuelTest extends StewardTestCase {

    /**
     * WechatChannel.setPaid is static, so a test that switched it to paid would make the next
     * test's first payment succeed; resetting it means every test starts with payments answered as
     * cancelled.
     */
    @After
    public void unpaid() {
        WechatChannel.setPaid(false);
    }

    @Test
    public void aCardIsAddedChosenToppedUpAndInTheRecords() throws Exception {
        MainActivity main = openRefuel();
        // The nineteen-digit number is shown in groups of four, which leaves three digits in the
        // last group.
        assertEquals("1000 1131 0001 2345 678", text(main, R.id.text_cardNo));

        main.findViewById(R.id.linear_rechange).performClick();
        awaitText(main, null);
        main.findViewById(R.id.linear_add).performClick();
        awaitText(main, null);
        // The account holds two seeded cards, so a successful add brings the server's count to
        // three.
        addCard(main, "1000113100099999999");
        assertEquals(3, server.refuel.cardsOf("10001").size());
        ListView cards = (ListView) main.findViewById(R.id.lv_list_car);
        assertEquals(3, items(cards));
        // Positions passed to performItemClick count the header rows, so the header count plus two
        // picks the third card, the one just added.
        cards.performItemClick(null, cards.getHeaderViewsCount() + 2, 0);
        awaitText(main, null);
        assertEquals("1000 1131 0009 9999 999", text(main, R.id.text_cardNo));

        // 500 for 495; WeChat answers unpaid, then paid
        main.findViewById(R.id.btn_500).performClick();
        // A preset is priced one percent off: 500 less 5.00 gives the 495.00 that is asserted as
        // paid.
        OilPaymentFragment payment = pay(main);
        JSONObject order = server.orders.get(payment.card.getOrderId());
        assertEquals("495.00", order.getString("amountPaid"));
        assertEquals("5.00", order.getString("amountDiscount"));
        main.findViewById(R.id.cb_wechatpay).performClick();
        // The channel is still unpaid from the @After reset, so this first attempt ends with the
        // cancelled toast and leaves the order unpaid.
        main.findViewById(R.id.btn_pay).performClick();
        awaitText(main, null);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(Orders.STATUS_UNPAID, order.getString("orderStatus"));
        WechatChannel.setPaid(true);
        // The same order is paid again from the same screen, and this time it succeeds.
        main.findViewById(R.id.btn_pay).performClick();
        awaitText(main, null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Orders.STATUS_PAID, order.getString("orderStatus"));

        // the records: this top-up first, then the two seeded
        main.onBackPressed();
        awaitText(main, null);
        // The first action-bar menu item on the refuel screen opens the records list.
        clickMenu(main, 0);
        awaitText(main, null);
        ListView records = (ListView) main.findViewById(R.id.list2);
        assertEquals(3, items(records));
        // item() adds the header count, so index 0 is the first record below the headers, which is
        // the newest.
        RefuelCard record = (RefuelCard) item(records, 0);
        assertEquals("1000113100099999999", record.getCardNo());
        assertEquals("495.00", record.getAmountPaid());
    }

    @Test
    public void amountsAtTheRulesEdgesArePricedOrRefused() throws Exception {
        MainActivity main = openRefuel();
        // the largest preset: 1000 for 990
        main.findViewById(R.id.btn_1000).performClick();
        assertEquals("990.00", server.orders.get(pay(main).card.getOrderId()).getString("amountPaid"));
        main.onBackPressed();
        awaitText(main, null);

        // an amount above the largest is taken down to it: 1000 and its 0.3% fee
        ((EditText) main.findViewById(R.id.edit_pay_numer)).setText("1001");
        // The field clamps typed input, so 1001 is replaced by the 1000 ceiling before any
        // payment.
        assertEquals("1000", text(main, R.id.edit_pay_numer));
        JSONObject order = server.orders.get(pay(main).card.getOrderId());
        assertEquals("1000", order.getString("amountPayable"));
        // A typed amount carries a 0.3% fee instead of a discount: 1000 × 0.003 = 3, so 1003.00 is
        // paid and the discount is recorded as -3.00.
        assertEquals("1003.00", order.getString("amountPaid"));
        assertEquals("-3.00", order.getString("amountDiscount"));
        main.onBackPressed();
        awaitText(main, null);

        // an amount below the smallest
        ((EditText) main.findViewById(R.id.edit_pay_numer)).setText("0");
        pay(main);
        assertEquals("充值金额须在1至1000元之间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyOrMalformedCardNumberIsRefused() throws Exception {
        MainActivity main = openRefuel();
        main.findViewById(R.id.linear_rechange).performClick();
        awaitText(main, null);
        main.findViewById(R.id.linear_add).performClick();
        awaitText(main, null);
        addCard(main, "");
        assertTrue(main.getCurrentFragment() instanceof AddOilCardInfoFragment);
        // a PetroChina card number (16 digits from 9) for a Sinopec card
        addCard(main, "9030000099999999");
        assertEquals("加油卡卡号格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(main.getCurrentFragment() instanceof AddOilCardInfoFragment);
        // Neither refused number reached the server, so the account still holds only its two
        // seeded cards.
        assertEquals(2, server.refuel.cardsOf("10001").size());
    }

    /** Launcher -> home -> 车管家 -> 加油卡充值: the seeded account's first card is shown. */
    private MainActivity openRefuel() throws InterruptedException {
        logIn();
        MainActivity main = openService(2);
        assertTrue(main.getCurrentFragment() instanceof OilCardPayFragment);
        return main;
    }

    /** On the add-card form: a Sinopec card of number, with the account's phone. */
    private static void addCard(MainActivity main, String number) throws InterruptedException {
        ((EditText) main.findViewById(R.id.edit_name)).setText("测试用户");
        ((EditText) main.findViewById(R.id.edit_phone_number)).setText("13800000000");
        ((EditText) main.findViewById(R.id.edit_oil_card_number)).setText(number);
        main.findViewById(R.id.btn_confirm_add).performClick();
        awaitText(main, null);
    }

    /** Pays the chosen amount: the payment screen, its order created. */
    private static OilPaymentFragment pay(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.btn_payment).performClick();
        awaitText(main, null);
        return (OilPaymentFragment) main.getCurrentFragment();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
