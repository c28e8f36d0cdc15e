/*
 * Drives the reservation screens end to end through MainActivity, with the AppTestCase helpers and
 * the in-test server's orders and wallets stores. Each test signs in or logs in, goes from home to
 * the map, then into a day booking (AppointmentParkingFragment) or a week booking
 * (AppointmentParkingFragment2), and pays or fails to pay on the payment screen. The private
 * helpers must run in order: the map before a lot, the car dialog's next step before the booking
 * screen, and awaitText after every click before the screen is read. Results are checked on the
 * success screen, in toasts, and in the server's stored order and wallet balance.
 */
package app.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.AppTestCase;
import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;
import com.lorrato.pshare.model.CouponNew;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.model.WeekParkingInfo;
import com.lorrato.pshare.model.WeekParkingPackage;
import com.lorrato.pshare.view.CalendarDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.region.DateUtils;

/**
 * Reservation: a day booked from the map's list for a car and a date, a weekday or a week package
 * booked from the map's 预约, each paid; the checks, spaces, prices and the unpaid path they rest on.
 */
public class ReservationTest extends AppTestCase {

    @Test
    public void aDayIsBookedForAChosenCarAndDateAndPaidWithACouponAndTheWallet() throws Exception {
        // signIn goes through the landing page rather than logIn, so this test also covers the
        // login form.
        MainActivity main = signIn();
        List<String> shown = openDayBooking(main, "静安寺地下停车场");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("沪A12345", "600", "1")));

        main.findViewById(R.id.relative_car_number).performClick();
        awaitText(main, null);
        Dialog cars = ShadowDialog.getLatestDialog();
        ((AdapterView<?>) cars.findViewById(R.id.list_car_list)).performItemClick(null, 2, 2);
        cars.findViewById(R.id.text_next_step).performClick();
        Calendar saturday = nextDay(Calendar.SATURDAY);
        chooseDate(main, saturday);
        main.findViewById(R.id.certificateBtn).performClick();
        // Waits until the price 40 shows before the coupon is chosen, so the discount is applied
        // to that price.
        awaitText(main, "40");
        // the general coupon 9002: 8折, at most 10 off
        main.findViewById(R.id.couponLinear).performClick();
        awaitText(main, null);
        // At a price of 40, 8折 takes off 8, which is below the cap of 10, so the total is 32 and
        // the wallet's 200 falls to 168 as asserted below.
        pick(main, R.id.list, "9002");
        payByWallet(main, "123456");

        List<String> success = awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof PaySuccessFragment);
        assertTrue(success.toString(), success.containsAll(Arrays.asList("1 次", "沪B67890", "40 元", "8 元", "32 元")));
        // Reads the first order the server lists for 10001; appointmentDate is stored as a
        // yyyy-MM-dd string.
        JSONObject order = server.orders.list("10001", "10", "11").get(0);
        assertEquals(DateUtils.format(saturday.getTime(), "yyyy-MM-dd"), order.getString("appointmentDate"));
        assertEquals(200 - 32, server.wallets.balance("10001"));
    }

    @Test
    public void aWeekPackageIsBookedFromTheMapAndPaidFromTheWallet() throws Exception {
        MainActivity main = signIn();
        List<String> week = openWeekBooking(main, R.id.btn_home);
        // The week grid shows each day with its price; Saturday is listed at 40元.
        assertTrue(week.toString(), week.contains("周六") && week.contains("40元"));

        pick(main, R.id.gridview_data, "周六");
        // Picking 周六 fills the package list, which must then contain 周五至周日套餐 priced at 88元.
        List<String> packages = awaitText(main, "周五至周日套餐");
        assertTrue(packages.toString(), packages.contains("周末套餐") && packages.contains("88元"));
        pick(main, R.id.listview_taocang, "周五至周日套餐");
        main.findViewById(R.id.btn_confirm).performClick();
        // The payment screen must show the package price of 88 before the wallet pays.
        awaitText(main, "88");
        payByWallet(main, "123456");

        // the package's three days at its price
        List<String> success = awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof PaySuccessFragment);
        assertTrue(success.toString(), success.containsAll(Arrays.asList("3 次", "88 元", "钱包支付")));
        // A package order stores its days in one comma-separated appointmentDate, so three booked
        // days split into three parts.
        assertEquals(3, server.orders.list("10001", "10", "11").get(0).getString("appointmentDate").split(",").length);
        assertEquals(200 - 88, server.wallets.balance("10001"));
    }

    @Test
    public void aPastDateIsRefusedByTheCalendarAndAFullDayByTheServer() throws Exception {
        MainActivity main = signIn();
        openDayBooking(main, "陆家嘴金融中心停车场");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday is refused by the calendar itself: a toast, and the dialog stays open, so it
        // is dismissed by hand before the next date.
        Dialog calendar = chooseDate(main, yesterday);
        assertEquals("预约时间不能小于当前时间", ShadowToast.getTextOfLatestToast());
        assertTrue(calendar.isShowing());
        calendar.dismiss();

        // the office lot has one space on a Monday: a second booking of it is refused
        for (int booking = 0; booking < 2; booking++) {
            // The first pass starts on the booking screen; only after a booking has moved on to
            // TemporaryPayFragment3 does back return to it, so the second pass books the same
            // Monday again.
            if (main.getCurrentFragment() instanceof TemporaryPayFragment3) {
                main.onBackPressed();
                awaitText(main, null);
            }
            chooseDate(main, nextDay(Calendar.MONDAY));
            main.findViewById(R.id.certificateBtn).performClick();
            awaitText(main, null);
        }
        // The second pass ends in the server's refusal: the booking screen stays and the calendar
        // is shown again for another date.
        assertEquals("该日车位已约满，请选择其他日期", ShadowToast.getTextOfLatestToast());
        assertTrue(main.getCurrentFragment() instanceof AppointmentParkingFragment);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CalendarDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewUserWithoutACarIsSentToTheCarManagerInsteadOfBooking() throws Exception {
        // A freshly registered number has no car, so 去停车 opens a prompt instead of the car dialog.
        MainActivity main = registerNewUser("13900000001");
        main.findViewById(R.id.rl_searchstall).performClick();
        clickGoToPark(main, "静安寺地下停车场");

        List<String> prompt = texts(ShadowDialog.getLatestDialog());
        assertTrue(prompt.toString(), prompt.contains("您还没有添加车辆，请到车辆管理中添加车辆信息"));
        // Confirming the prompt leads to the car list, not to a booking screen.
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof CarListFragment);
    }

    @Test
    public void anUnpaidBillingChannelCancelsTheOrderAndFreesItsDayAWalletWithoutPasswordAsksToSetOne() throws Exception {
        // the seeded account, logged in on an earlier run before it set its pay password
        logIn();
        // The stored CustomerInfo is changed before start, so the launched app reads identity "0"
        // and pay_password "0"; the wallet prompt asserted below shows this counts as having no
        // pay password.
        CustomerInfo customer = AppConfig.getInstance(app).getCustomerInfo();
        customer.setIdentity("0");
        customer.setPay_password("0");
        AppConfig.getInstance(app).setCustomerInfo(customer);
        MainActivity main = start();
        awaitText(main, "静安寺地下停车场");
        openWeekBooking(main, R.id.btn_office);
        // Remembers the first day of the office lot's week grid, which is booked now and checked
        // again after the cancel.
        String day = ((WeekParkingInfo) ((AdapterView<?>) main.findViewById(R.id.gridview_data)).getItemAtPosition(0)).getDate();
        main.findViewById(R.id.btn_confirm).performClick();
        awaitText(main, null);
        // The order is fetched from the server by the id the payment screen holds, so its status
        // can be read after payment is abandoned.
        JSONObject order = server.orders.get(((TemporaryPayFragment3) main.getCurrentFragment()).orderInfo.getOrderId());

        // Wallet pay without a password asks to set one; confirming opens ResetPayPasswordFragment
        // and back returns to the payment screen.
        main.findViewById(R.id.cb_my_walletpay).performClick();
        main.findViewById(R.id.btn_pay).performClick();
        awaitText(main, null);
        List<String> prompt = texts(ShadowDialog.getLatestDialog());
        assertTrue(prompt.toString(), prompt.contains("您还未设置钱包支付密码，是否去设置？"));
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        awaitText(main, "设置支付密码");
        assertTrue(main.getCurrentFragment() instanceof ResetPayPasswordFragment);
        main.onBackPressed();
        awaitText(main, null);

        // The cb_alipay channel does not complete here: the app shows 支付已取消 and the server records
        // status "12" for the order.
        main.findViewById(R.id.cb_alipay).performClick();
        main.findViewById(R.id.btn_pay).performClick();
        awaitText(main, null);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("12", order.getString("orderStatus"));
        // the office lot has one space a day: the cancelled order's day is offered again, and
        // taken by the next order
        assertTrue(reopenOfficeWeekBooking(main).contains(day));
        main.findViewById(R.id.btn_confirm).performClick();
        awaitText(main, null);
        // A second order just confirmed on the same one-space lot takes the day again, so it is no
        // longer offered.
        assertFalse(reopenOfficeWeekBooking(main).contains(day));
    }

    /** Nobody is logged in: the landing page's 登录 with the seeded account, as a user signs in. */
    private MainActivity signIn() throws Exception {
        // Starts with nobody logged in, so the first screen offers the landing login.
        MainActivity main = start();
        awaitText(main, null);
        main.findViewById(R.id.btn_landing_login).performClick();
        awaitText(main, null);
        ((EditText) main.findViewById(R.id.loginActivity_editText_Phone)).setText("13800000000");
        ((EditText) main.findViewById(R.id.loginActivity_editText_Password)).setText("123456");
        main.findViewById(R.id.login).performClick();
        // The home lot's name appearing shows the home screen has loaded after login.
        awaitText(main, "静安寺地下停车场");
        return main;
    }

    /** Home's 找车位, the map's list, the lot's 去停车, the first of the two cars: the booking screen's texts. */
    private static List<String> openDayBooking(MainActivity main, String lot) throws Exception {
        main.findViewById(R.id.rl_searchstall).performClick();
        clickGoToPark(main, lot);
        // The car dialog's next step keeps its default choice, the first car.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_next_step).performClick();
        List<String> texts = awaitText(main, lot);
        // Fails here if the lot's 去停车 opened anything but the day booking screen.
        assertTrue(main.getCurrentFragment() instanceof AppointmentParkingFragment);
        return texts;
    }

    /** On the map (with its lots), its list and the lot's 去停车. */
    private static void clickGoToPark(MainActivity main, String lot) throws Exception {
        awaitText(main, null);
        ArrayList<View> menu = new ArrayList<View>();
        // The list entry is found by its content description, and get(0) takes the first match;
        // with no match it throws IndexOutOfBoundsException.
        main.getWindow().getDecorView().findViewsWithText(menu, "停车场列表", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        menu.get(0).performClick();
        awaitText(main, lot);
        ListView list = (ListView) main.findViewById(R.id.pullRefreshListView);
        // Skips items that are not Parking; for each whose name equals lot, a row view is built
        // from the adapter for that position and its relative_nativ is clicked, so every matching
        // lot is tapped.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof Parking && lot.equals(((Parking) list.getItemAtPosition(i)).getParkingName())) {
                list.getAdapter().getView(i, null, list).findViewById(R.id.relative_nativ).performClick();
            }
        }
        awaitText(main, null);
    }

    /** The booking screen's calendar set to day and confirmed: the calendar. */
    private static Dialog chooseDate(MainActivity main, Calendar day) throws Exception {
        main.findViewById(R.id.relative_appointment_date).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        // Calendar's month is zero-based like DatePicker's, so the fields pass through without
        // conversion.
        find(calendar.getWindow().getDecorView(), DatePicker.class)
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        findButton(calendar.getWindow().getDecorView(), "确定").performClick();
        awaitText(main, null);
        return calendar;
    }

    /** The next day (after today) that is weekday (Calendar.MONDAY...). */
    private static Calendar nextDay(int weekday) {
        // Starts from now and adds a day before the first check, so the result is never today: on
        // a Saturday, nextDay(Calendar.SATURDAY) returns the date seven days later.
        Calendar day = Calendar.getInstance();
        do {
            day.add(Calendar.DAY_OF_MONTH, 1);
        } while (day.get(Calendar.DAY_OF_WEEK) != weekday);
        return day;
    }

    /**
     * The map (opened from home unless it shows), the home or office lot on it (button lotButton),
     * its 预约, the first of the two cars: the week booking screen's texts.
     */
    private static List<String> openWeekBooking(MainActivity main, int lotButton) throws Exception {
        // Opens the map only when it is not already shown, so reopenOfficeWeekBooking can call
        // this from the map.
        if (!(main.getCurrentFragment() instanceof ParkingMapFragment)) {
            main.findViewById(R.id.rl_searchstall).performClick();
            awaitText(main, null);
        }
        // lotButton selects the home or office lot; linear_na_or_appointment then opens its 预约 and
        // the car dialog.
        main.findViewById(lotButton).performClick();
        main.findViewById(R.id.linear_na_or_appointment).performClick();
        awaitText(main, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_next_step).performClick();
        // The week screen is ready once 确定 shows.
        List<String> texts = awaitText(main, "确定");
        assertTrue(main.getCurrentFragment() instanceof AppointmentParkingFragment2);
        return texts;
    }

    /** Back to the map, and the office lot's week booking again. */
    private static List<String> reopenOfficeWeekBooking(MainActivity main) throws Exception {
        // Presses back one screen at a time, waiting after each, until the map is current.
        while (!(main.getCurrentFragment() instanceof ParkingMapFragment)) {
            main.onBackPressed();
            awaitText(main, null);
        }
        return openWeekBooking(main, R.id.btn_office);
    }

    /** Taps the item of the list or grid whose day, package name or coupon id is name. */
    private static void pick(MainActivity main, int listId, String name) throws Exception {
        // Matches by item type: a WeekParkingInfo by its week, a WeekParkingPackage by its name, a
        // CouponNew by its id; && binds tighter than ||, so each type pairs with its own test and
        // every matching item is clicked.
        AdapterView<?> list = (AdapterView<?>) main.findViewById(listId);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof WeekParkingInfo && name.equals(((WeekParkingInfo) item).getWeek())
                    || item instanceof WeekParkingPackage && name.equals(((WeekParkingPackage) item).getParkingName())
                    || item instanceof CouponNew && name.equals(((CouponNew) item).getCouponId())) {
                list.performItemClick(null, i, i);
            }
        }
        awaitText(main, null);
    }
}
