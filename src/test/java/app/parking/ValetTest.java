package app.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;
import com.lorrato.pshare.activity.ViewPagerActivity;
import com.lorrato.pshare.view.DaiBoFullDialog;
import com.lorrato.pshare.view.DaiboGetCarDialog;
import com.lorrato.pshare.view.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.Duration;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Valet parking: from a lot's detail the user orders a valet for one of their cars, follows the
 * order, asks for the car, pays and rates; the photo viewer from the order's photos.
 */
public class ValetTest extends PaymentTestCase {
    private TimeZone zone;

    /**
     * Lot 1001 takes valet orders 07:00-23:00 and the time picker offers the hours from now: the
     * tests run at 12:00 local time.
     */
    @Before
    public void atNoon() {
        zone = TimeZone.getDefault();
        int utcMinute = (int) (System.currentTimeMillis() / 60000 % 1440);
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((12 * 60 - utcMinute) * 60)));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void aValetOrderIsFollowedTheCarAskedForPaidFromTheWalletAndRated() throws Exception {
        MainActivity main = orderAValet();
        // the lot's first free parker; 20 for the service and 10 for the hour begun until 12:10
        List<String> texts = texts(ShadowDialog.getLatestDialog());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("30元", "13900000001")));
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看订单").performClick();
        texts = awaitText(main, "沪B67890");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("取消代泊", "车管家：王师傅")));
        JSONObject order = server.orders.list("10001", "12", "1").get(0);

        // 12:15 the parker has parked the car, 12:20 the order shows it with its four photos
        server.payments.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofMinutes(20));
        // LocalService's polling of the new order sees the parker has the car: the prompt
        assertTrue(awaitOrderPrompt(main));
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        awaitText(main, "预约取车");
        texts = awaitText(main, "预约取车");
        assertTrue(texts.toString(), texts.contains("预约取车"));
        assertEquals(3, ((GridView) main.findViewById(R.id.gridview_car_image)).getCount());

        main.findViewById(R.id.btn_daibo_status).performClick();
        awaitText(main, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DaiboGetCarDialog);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("30"));
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去支付").performClick();
        awaitText(main, "钱包支付");
        // the valet coupon, the second of the two for valet orders (row 2, after the header) takes 10 off
        main.findViewById(R.id.couponLinear).performClick();
        awaitText(main, null);
        ((ListView) main.findViewById(R.id.list)).performItemClick(null, 2, 0);
        awaitText(main, null);
        assertEquals("20", ((TextView) main.findViewById(R.id.tv_pay_amount)).getText().toString());
        payByWallet(main, "123456");
        assertEquals(180, server.wallets.balance("10001"));
        assertEquals("11", order.getString("orderStatus"));

        // the rating: an empty one is refused with the server's message, then it is sent
        View rating = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        rating.findViewById(R.id.btn_pay).performClick();
        awaitText(main, null);
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) rating.findViewById(R.id.comment_content)).setText("停得很好");
        rating.findViewById(R.id.as_3).performClick();
        rating.findViewById(R.id.btn_pay).performClick();
        awaitText(main, null);
        assertEquals("评论发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", order.getString("starNum"));
    }

    @Test
    public void aLotWhoseValetSpacesAreTakenRefusesTheOrder() throws Exception {
        // with 沪A12345's order 19006, a second order takes lot 1001's two valet spaces
        server.valet.createDaiboOrder("10001", "沪B67890", "1001", time(0), time(60), "0");
        MainActivity main = orderAValet();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DaiBoFullDialog);
        assertEquals(1, server.orders.list("10001", "12", "1").size());
    }

    @Test
    public void thePriceIsTheServiceFeeAndTheLotsFeeForTheTimes() throws Exception {
        MainActivity main = startWithPayPassword();
        View setting = chooseACar(main);
        // 12:00 to 22:30 at lot 1001: ten day hours of 10, a night hour of 5 begun, 20 for the service
        chooseThePickUp(main, setting, 10, 2);
        assertEquals("125", ((TextView) setting.findViewById(R.id.text_predict_money)).getText().toString());
        assertEquals("代泊服务费20元，预计停车费105元", ((TextView) setting.findViewById(R.id.text_service)).getText().toString());
        assertEquals("今天 22:30", ((TextView) setting.findViewById(R.id.text_yuji_quche)).getText().toString());
    }

    @Test
    public void from2350ThePickUpPickerOpensOnTomorrow() throws Exception {
        int utcMinute = (int) (System.currentTimeMillis() / 60000 % 1440);
        int offset = ((23 * 60 + 55 - utcMinute) % 1440 + 1440) % 1440;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((offset > 720 ? offset - 1440 : offset) * 60)));
        // at 23:55 王府井停车场's valets, on duty round the clock, take the order
        MainActivity main = startWithPayPassword();
        EditText search = openLotSearch(main);
        search.setText("王府井");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(main, "王府井停车场");
        ((ListView) main.findViewById(R.id.list)).performItemClick(null, 0, 0);
        awaitText(main, "代泊服务费30元/次，停车费按车场标准另计");
        View setting = chooseACarHere(main);
        setting.findViewById(R.id.text_yuji_quche).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        awaitText(main, null);
        assertEquals("明天 00:10", ((TextView) setting.findViewById(R.id.text_yuji_quche)).getText().toString());
    }

    @Test
    public void anOrderedValetIsCancelledButAFinishedOneIsNot() throws Exception {
        server.valet.createDaiboOrder("10001", "沪B67890", "1001", time(60), time(120), "0");
        MainActivity main = openTheValetOrderFromThePaymentCentre();
        main.findViewById(R.id.btn_daibo_status).performClick();
        awaitText(main, null);
        // the record list, and the cancel questionnaire over it
        assertTrue(main.getCurrentFragment() instanceof CancelQuestionnaireFragment);
        main.onBackPressed();
        awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof ParkingRecordFragment);
        assertEquals("12", server.orders.list("10001", "12").get(0).getString("orderStatus"));

        JSONObject order = server.valet.createDaiboOrder("10001", "沪B67890", "1001", time(60), time(120), "0")
                .getJSONObject("datas");
        main.onBackPressed();
        awaitText(main, "取消代泊");
        server.orders.setStatus(order, "13");
        main.findViewById(R.id.btn_daibo_status).performClick();
        awaitText(main, null);
        assertEquals("订单已完成，不能取消", ShadowToast.getTextOfLatestToast());
        assertEquals("13", order.getString("orderStatus"));
    }

    @Test
    public void alipayAnswersUnpaidAndTheAskedForOrderIsCancelled() throws Exception {
        server.valet.createDaiboOrder("10001", "沪B67890", "1001", time(-60), time(60), "0");
        MainActivity main = openTheValetOrderFromThePaymentCentre();
        main.findViewById(R.id.btn_daibo_status).performClick();
        awaitText(main, null);
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去支付").performClick();
        awaitText(main, "支付宝");
        main.findViewById(R.id.cb_alipay).performClick();
        main.findViewById(R.id.btn_pay).performClick();
        awaitText(main, null);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("12", server.orders.list("10001", "12").get(0).getString("orderStatus"));
        assertEquals(200, server.wallets.balance("10001"));
    }

    @Test
    public void aParkedOrdersPhotoOpensTheViewerAtThatPhoto() throws Exception {
        server.valet.createDaiboOrder("10001", "沪B67890", "1001", time(-60), time(60), "0");
        MainActivity main = openTheValetOrderFromThePaymentCentre();
        GridView photos = (GridView) main.findViewById(R.id.gridview_car_image);
        main.findViewById(R.id.linear_right_car_image).performClick();
        photos.performItemClick(null, 1, 1);
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
        ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class, viewer).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_image);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(viewer.getExtras().getStringArrayList("images").get(2).endsWith("/images/valet-parked-1.png"));
    }

    @Test
    public void theOrderPollingStopsAtLogout() throws Exception {
        MainActivity main = orderAValet();
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "返回首页").performClick();
        awaitText(main, "静安寺地下停车场");
        main.findViewById(mobi.brisatia.mobile.R.id.actionbar_main_indicator).performClick();
        awaitText(main, "个人中心");
        main.findViewById(R.id.rl_center_set_up).performClick();
        awaitText(main, null);
        main.findViewById(R.id.button_log_out).performClick();
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        server.payments.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofMinutes(20));
        assertFalse(awaitOrderPrompt(main));
    }

    /** Waits through the next polls (5 s apart) for MainActivity's prompt of a changed valet order. */
    private static boolean awaitOrderPrompt(MainActivity main) throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            awaitText(main, null);
            if (texts(ShadowDialog.getLatestDialog()).contains("您的代泊订单状态已更新")) {
                return true;
            }
        }
        return false;
    }

    /** Home -> the home lot's detail -> 代泊 -> the second car -> 12:10 -> 确认: the order is sent. */
    private MainActivity orderAValet() throws Exception {
        MainActivity main = startWithPayPassword();
        View setting = chooseACar(main);
        chooseThePickUp(main, setting, 0, 0);
        assertEquals("30", ((TextView) setting.findViewById(R.id.text_predict_money)).getText().toString());
        setting.findViewById(R.id.btn_commit).performClick();
        awaitText(main, null);
        return main;
    }

    /** Home -> the home lot's detail -> 代泊 -> the second car: the valet setting dialog. */
    private static View chooseACar(MainActivity main) throws Exception {
        main.findViewById(R.id.rl_park).performClick();
        awaitText(main, "代泊服务费20元/次，停车费按车场标准另计");
        return chooseACarHere(main);
    }

    /** On a lot's detail: 代泊 -> the second car: the valet setting dialog. */
    private static View chooseACarHere(MainActivity main) throws Exception {
        main.findViewById(R.id.btn_db).performClick();
        awaitText(main, null);
        View cars = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((ListView) cars.findViewById(R.id.list_car_list)).performItemClick(null, 2, 0);
        cars.findViewById(R.id.text_next_step).performClick();
        awaitText(main, null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Opens the pick-up time picker, turns its hour and minute wheels to the rows given, confirms. */
    private static void chooseThePickUp(MainActivity main, View setting, int hourRow, int minuteRow) throws Exception {
        setting.findViewById(R.id.text_yuji_quche).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((WheelView) picker.findViewById(R.id.wheel_2)).setCurrentItem(hourRow);
        ((WheelView) picker.findViewById(R.id.wheel_3)).setCurrentItem(minuteRow);
        picker.findViewById(R.id.btn_confirm).performClick();
        awaitText(main, null);
    }

    private MainActivity openTheValetOrderFromThePaymentCentre() throws Exception {
        MainActivity main = openPaymentCentre("13800000000");
        main.findViewById(R.id.daiboBtn).performClick();
        awaitText(main, "沪B67890");
        return main;
    }

    /** The payment centre visited (the account's pay password set), then home again. */
    private MainActivity startWithPayPassword() throws Exception {
        MainActivity main = openPaymentCentre("13800000000");
        main.onBackPressed();
        awaitText(main, "静安寺地下停车场");
        return main;
    }

    /** Now plus minutes, as the app sends times. */
    private static String time(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }
}
