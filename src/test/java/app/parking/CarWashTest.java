/*
 * Books a car wash through the steward screen and checks the result on both sides. One side is the
 * app's screens; the other is the stub server's order and wallet records, which the tests read as
 * JSON objects. openCarWash logs in, stores a pay password on the customer and opens the wash
 * screen. book walks the booking dialogs and returns the pay screen, so it must run on the wash
 * screen. Assertions on an order read the same JSON object again after each action.
 */
package app.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.model.CustomerInfo;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Orders;

/**
 * Car wash from the steward: the lot's offer booked for a car, paid with a coupon and the wallet;
 * a wash Alipay leaves unpaid is cancelled; the wash orders, cancelled while unpaid; no car, the car
 * manager.
 */
public class CarWashTest extends StewardTestCase {

    @Test
    public void aWashIsBookedForACarAndPaidWithTheWashCouponFromTheWallet() throws Exception {
        MainActivity main = openCarWash();
        List<String> shown = awaitText(main, "张师傅");
        // The list of shown texts is the failure message, so a miss prints everything on screen.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("赵师傅", "轿车", "商务车", "30", "40")));

        // The order id held by the pay screen keys the server's record. The status of this same
        // object is asserted again after paying.
        TemporaryPayFragment4 pay = book(main);
        JSONObject order = server.orders.get(pay.orderInfo.getOrderId());
        assertEquals("沪A12345", order.getString("carNumber"));
        // The payable amount is checked before any coupon is applied.
        assertEquals("35", order.getString("amountPayable"));

        // the wash coupon (second of the general and the wash one) takes 10 off
        main.findViewById(R.id.couponLinear).performClick();
        awaitText(main, null);
        ListView coupons = (ListView) main.findViewById(R.id.list);
        // Item click positions count header rows, so the header count is added to the index of the
        // second coupon.
        coupons.performItemClick(null, coupons.getHeaderViewsCount() + 1, 0);
        awaitText(main, null);
        // The 35 payable less the coupon's 10 leaves 25.
        assertEquals("25", ((TextView) main.findViewById(R.id.tv_pay_amount)).getText().toString());

        payByWallet(main, "123456");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Orders.STATUS_PAID, order.getString("orderStatus"));
        // The wallet goes from 200 to 175, the 25 paid; the Alipay test shows 200 as the untouched
        // balance.
        assertEquals(175, server.wallets.balance("10001"));

        // the paid tab of the orders lists it first, then the seeded paid and finished washes
        main.onBackPressed();
        awaitText(main, "张师傅");
        // The first menu item opens the wash orders; here ll_my_collections is the id of their
        // paid tab.
        clickMenu(main, 0);
        awaitText(main, null);
        main.findViewById(R.id.ll_my_collections).performClick();
        awaitText(main, null);
        assertEquals(pay.orderInfo.getOrderId(), ((CommonOrderInfo) item(orders(main), 0)).getOrderId());
        // Three rows: the new order first, then the two seeded washes.
        assertEquals(3, items(orders(main)));
    }

    @Test
    public void aWashLeftUnpaidByAlipayIsCancelled() throws Exception {
        MainActivity main = openCarWash();
        JSONObject order = server.orders.get(book(main).orderInfo.getOrderId());
        // The Alipay payment is not completed here, so the app reports it unfinished, the server's
        // order ends cancelled and the wallet stays at 200.
        main.findViewById(R.id.cb_alipay).performClick();
        main.findViewById(R.id.btn_pay).performClick();
        awaitText(main, null);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals(Orders.STATUS_CANCELLED, order.getString("orderStatus"));
        assertEquals(200, server.wallets.balance("10001"));
    }

    @Test
    public void anUnpaidWashOrderIsCancelledAndLeavesTheList() throws Exception {
        MainActivity main = openCarWash();
        clickMenu(main, 0);
        awaitText(main, null);
        // The list opens on two orders; the one at index 0 is cancelled below.
        assertEquals(2, items(orders(main)));
        CommonOrderInfo first = (CommonOrderInfo) item(orders(main), 0);
        // getChildAt counts the visible children, headers included, so with the list at its top
        // the header count indexes the first order's row.
        orders(main).getChildAt(orders(main).getHeaderViewsCount()).findViewById(R.id.text_cancel).performClick();
        // The cancel needs confirming in a dialog before the server's status changes.
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        awaitText(main, null);
        assertEquals(1, items(orders(main)));
        assertEquals(Orders.STATUS_CANCELLED, server.orders.get(first.getOrderId()).getString("orderStatus"));
    }

    @Test
    public void anAccountWithoutACarIsSentToTheCarManager() throws Exception {
        // Every car of account 10001 is moved to 10002 on the server before logIn, so the account
        // has no car when booking.
        for (JSONObject car : server.cars.carsOf("10001")) {
            car.put("customerId", "10002");
        }
        MainActivity main = openCarWash();
        main.findViewById(R.id.btn_car_order).performClick();
        awaitText(main, null);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("您还没有添加车辆，请到车辆管理中添加车辆信息"));
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof CarListFragment);
    }

    /** Launcher -> home -> 车管家 -> 洗车, the seeded account with its pay password set. */
    private MainActivity openCarWash() throws InterruptedException {
        logIn();
        CustomerInfo customer = AppConfig.getInstance(app).getCustomerInfo();
        // The change is saved back through setCustomerInfo rather than left only on the returned
        // object.
        customer.setPay_password("1");
        AppConfig.getInstance(app).setCustomerInfo(customer);
        // Service index 3 opens the wash screen, which the assertion checks.
        MainActivity main = openService(3);
        assertTrue(main.getCurrentFragment() instanceof CarWashFragment);
        return main;
    }

    /** On the wash: books the first of the two cars, a car (not an MPV), today; the pay screen. */
    private static TemporaryPayFragment4 book(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.btn_car_order).performClick();
        awaitText(main, null);
        // Each step looks up the latest dialog again, so the clicks still reach the right view if
        // a step opens another dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_next_step).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_left_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The wallet option's text marks the pay screen, so its fragment is current when it is
        // returned.
        awaitText(main, "钱包支付");
        return (TemporaryPayFragment4) main.getCurrentFragment();
    }

    /**
     * Coupons and orders both use R.id.list; the lookup is repeated on each call to get whichever
     * list is on screen.
     */
    private static ListView orders(MainActivity main) {
        return (ListView) main.findViewById(R.id.list);
    }
}
