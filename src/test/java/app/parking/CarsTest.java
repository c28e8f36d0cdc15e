/*
 * Walks the car management and violation screens, matching rows by the texts their views show and
 * checking the stub server's car records for account 10001. typePlate types on the popup plate
 * keyboard, and clickDialogButton presses a button in the latest dialog. clickRow uses rowOf and
 * collectAll to render each adapter row, find the one showing a text, and click that position.
 * openMyCars logs in and navigates to the list, so each car test starts from the two seeded cars.
 */
package app.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorrato.pshare.AppTestCase;
import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My cars (home -> 缴费 -> 临停缴费 -> 车辆管理中心: list, add, delete, auto-pay) and the
 * violation query (user centre -> 违章查询), against the seeded cars 沪A12345 and 沪B67890.
 */
public class CarsTest extends AppTestCase {

    @Test
    public void addACarThroughThePlateKeyboardAndBrandModelThenSeeItListed() throws Exception {
        MainActivity main = openMyCars();
        main.findViewById(R.id.tv_listcar_add).performClick();
        awaitText(main, null);
        // Seven keys, the province, a letter and five digits, make up the plate that the list
        // should show next.
        typePlate(main, "沪", "C", "1", "2", "3", "4", "5");
        main.findViewById(R.id.relativeLayout_models).performClick();
        awaitText(main, "大众");
        clickRow(main, R.id.list_car_brand, "大众");
        awaitText(main, "途观L");
        clickRow(main, R.id.list_car_department, "途观L");
        awaitText(main, "途观L");
        main.findViewById(R.id.button_confirm).performClick();
        List<String> texts = awaitText(main, "沪C12345");
        assertTrue(main.getCurrentFragment() instanceof CarListFragment);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("沪A12345", "沪B67890", "沪C12345")));
        // The server stores the chosen brand with the new car.
        assertEquals("大众", server.cars.carOf("10001", "沪C12345").getString("carBrand"));
    }

    @Test
    public void anEmptyShortMalformedOrTakenPlateIsRefused() throws Exception {
        MainActivity main = openMyCars();
        main.findViewById(R.id.tv_listcar_add).performClick();
        awaitText(main, null);
        // Each plate is paired by index with the toast it must raise: nothing typed, only six
        // characters, a digit where the letter goes, and a plate the account already has.
        String[][] plates = {{}, {"沪", "A", "1", "2", "3", "4"}, {"沪", "1", "2", "3", "4", "5", "6"},
                {"沪", "A", "1", "2", "3", "4", "5"}};
        String[] messages = {"请填写车牌号码", "请选择车牌号码", "车牌号码格式不正确", "该车牌号码已被添加"};
        for (int i = 0; i < plates.length; i++) {
            // The first case types nothing, so confirm sees an empty plate.
            if (plates[i].length > 0) {
                typePlate(main, plates[i]);
            }
            main.findViewById(R.id.button_confirm).performClick();
            awaitText(main, null);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(main.getCurrentFragment() instanceof AddCarFragment);
        // Every attempt was refused, so the add screen stays current and the server still holds
        // the two seeded cars.
        assertEquals(2, server.cars.carsOf("10001").size());
    }

    @Test
    public void aLongPressedCarIsDeletedOnConfirm() throws Exception {
        MainActivity main = openMyCars();
        AdapterView<?> list = (AdapterView<?>) main.findViewById(R.id.lv_list_car);
        int row = rowOf(list, "沪B67890");
        // The long-click listener is called directly, with no view and the row index as both
        // position and id.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        clickDialogButton("确定");
        List<String> texts = awaitText(main, null);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(texts.contains("沪B67890"));
        assertFalse(server.cars.isCustomersPlate("10001", "沪B67890"));
        // One car of the two is left.
        assertEquals(1, server.cars.carsOf("10001").size());
    }

    @Test
    public void autoPayIsTurnedOnAfterTheAgreementAndOffAgain() throws Exception {
        MainActivity main = openMyCars();
        clickRow(main, R.id.lv_list_car, "沪A12345");
        awaitText(main, "未开启钱包免密支付");
        JSONObject car = server.cars.carOf("10001", "沪A12345");
        // Turning the switch on opens an agreement dialog; only after it is accepted does the
        // server store "1".
        main.findViewById(R.id.mTogBtn).performClick();
        clickDialogButton("同意");
        awaitText(main, "已开启钱包免密支付");
        assertEquals("1", car.getString("isAutoPay"));
        // A further dialog after turning on is confirmed. Turning the switch off then stores "0"
        // without any agreement step.
        clickDialogButton("确认");
        main.findViewById(R.id.mTogBtn).performClick();
        awaitText(main, "未开启钱包免密支付");
        assertEquals("0", car.getString("isAutoPay"));

        // turned on while the server is out of reach: shown off again
        server.stop();
        main.findViewById(R.id.mTogBtn).performClick();
        clickDialogButton("同意");
        awaitText(main, "未开启钱包免密支付");
        assertFalse(((CompoundButton) main.findViewById(R.id.mTogBtn)).isChecked());
    }

    @Test
    public void violationsOfASeededPlateWhereTheCityNeedsAnEngineNumber() throws Exception {
        logIn();
        MainActivity main = start();
        awaitText(main, "静安寺地下停车场");
        // Navigating up from home opens the user centre, where the violation query is.
        main.onSupportNavigateUp();
        awaitText(main, "违章查询");
        main.findViewById(R.id.rl_center_break_rule).performClick();
        awaitText(main, "请选择省份城市");
        main.findViewById(R.id.relative_car_number).performClick();
        awaitText(main, "沪A12345");
        clickRow(main, R.id.lv_list_car, "沪A12345");
        awaitText(main, "沪A12345");
        // the first opening of the picker starts loading the cities (LocalServiceManager); it is empty
        main.findViewById(R.id.relative_city).performClick();
        // The first picker is cancelled, and the wait lets the city load finish before the picker
        // is opened again.
        ShadowDialog.getLatestDialog().cancel();
        awaitText(main, null);
        main.findViewById(R.id.relative_city).performClick();
        // Accepting the picker unchanged selects the city that is shown next.
        clickDialogButton("确定");
        awaitText(main, "上海");
        main.findViewById(R.id.button_confirm).performClick();
        awaitText(main, null);
        // The chosen city asks for an engine number, so confirming without one raises this toast
        // and keeps the query screen.
        assertEquals("请输入发动机号后6位", ShadowToast.getTextOfLatestToast());
        assertTrue(main.getCurrentFragment() instanceof BreakRuleQueryFragment);

        ((EditText) main.findViewById(R.id.fa_dong_ji_edit)).setText("123456");
        main.findViewById(R.id.button_confirm).performClick();
        List<String> texts = awaitText(main, "延安高架路茂名路下匝道");
        assertTrue(main.getCurrentFragment() instanceof BreakRuleListFragment);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("南京西路石门一路", "未处理", "已处理")));
        // sent to the background and back, the list keeps its two violations
        toBackgroundAndBack();
        // After the trip to the background, the list still holds both violations.
        assertEquals(2, items((ListView) main.findViewById(R.id.break_rule_list)));
        clickRow(main, R.id.break_rule_list, "延安高架路茂名路下匝道");
        texts = awaitText(main, "不按导向车道行驶");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("上海-上海", "200元", "2026-11-03")));
        assertTrue(texts.toString(), texts.contains("未处理"));
        // Back returns to the list so that the second violation can be opened.
        main.onBackPressed();
        awaitText(main, null);
        clickRow(main, R.id.break_rule_list, "南京西路石门一路");
        texts = awaitText(main, "违反禁令标志指示");
        assertTrue(texts.toString(), texts.contains("已处理"));
    }

    /** Logged in: home -> 缴费 -> 临停缴费 -> 车辆管理中心, the seeded cars listed. */
    private MainActivity openMyCars() throws Exception {
        logIn();
        MainActivity main = start();
        awaitText(main, "静安寺地下停车场");
        main.findViewById(R.id.pay_btn).performClick();
        awaitText(main, "临停缴费");
        main.findViewById(R.id.temporaryBtn).performClick();
        awaitText(main, "车辆管理中心");
        main.findViewById(R.id.ll_vehicle_management_center).performClick();
        awaitText(main, "沪B67890");
        return main;
    }

    /** Taps the plate's first cell, then the keys on the plate keyboard, then 确定. */
    private void typePlate(MainActivity main, String... keys) {
        // Tapping the first plate cell opens the keyboard popup. Each key is looked up in the
        // latest popup window by its text.
        main.findViewById(R.id.text1).performClick();
        for (String key : keys) {
            findButton(shadowOf(app).getLatestPopupWindow().getContentView(), key).performClick();
        }
        findButton(shadowOf(app).getLatestPopupWindow().getContentView(), "确定").performClick();
    }

    private static void clickDialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button is found by its text anywhere in the latest dialog's decor view.
        findButton(dialog.getWindow().getDecorView(), text).performClick();
    }

    /** Taps the row of the list that shows text. */
    private static void clickRow(MainActivity main, int listId, String text) {
        AdapterView<?> list = (AdapterView<?>) main.findViewById(listId);
        int row = rowOf(list, text);
        // A fresh row view is rendered and passed with the click, with the row index serving as
        // both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /**
     * Renders each adapter position with a new view, collects its texts, and returns the first
     * position where some TextView's whole text equals text; if none does, the test fails. The
     * same position is used for the click, so the two agree even if the adapter counts header
     * rows.
     */
    private static int rowOf(AdapterView<?> list, String text) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int row = 0; row < adapter.getCount(); row++) {
            List<String> texts = new ArrayList<String>();
            collectAll(adapter.getView(row, null, (ViewGroup) list), texts);
            if (texts.contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Walks depth-first in child order. EditText is a TextView, so typed text counts too.
     */
    private static void collectAll(View view, List<String> texts) {
        if (view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAll(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
