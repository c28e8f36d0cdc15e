package app.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.lorrato.pshare.AppTestCase;
import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;
import com.lorrato.pshare.model.WeekParkingInfo;
import com.lorrato.pshare.model.WeekParkingPackage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reservation: a weekday or a week package booked from the map's 预约, paid; the rules it rests on.
 */
public class ReservationTest extends AppTestCase {

    @Test
    public void aWeekPackageIsBookedFromTheMapAtItsPrice() throws Exception {
        MainActivity main = signIn();
        List<String> week = openWeekBooking(main, R.id.btn_home);
        assertTrue(week.toString(), week.contains("周六") && week.contains("40元"));

        pick(main, R.id.gridview_data, "周六");
        List<String> packages = awaitText(main, "周五至周日套餐");
        assertTrue(packages.toString(), packages.contains("周末套餐") && packages.contains("88元"));
        pick(main, R.id.listview_taocang, "周五至周日套餐");
        main.findViewById(R.id.btn_confirm).performClick();
        List<String> pay = awaitText(main, "88");

        assertTrue(pay.toString(), main.getCurrentFragment() instanceof TemporaryPayFragment3 && pay.contains("88"));
        JSONObject order = server.orders.get(((TemporaryPayFragment3) main.getCurrentFragment()).orderInfo.getOrderId());
        assertEquals("3", order.getString("parkingNum"));
        assertEquals("88", order.getString("amountPayable"));
    }

    @Test
    public void aBookedDayIsNoLongerOfferedWhenItsSpacesAreTaken() throws Exception {
        MainActivity main = signIn();
        openWeekBooking(main, R.id.btn_office);
        // the office lot has one space a day: an order for the first day offered takes it
        String first = ((WeekParkingInfo) ((AdapterView<?>) main.findViewById(R.id.gridview_data))
                .getItemAtPosition(0)).getDate();
        main.findViewById(R.id.btn_confirm).performClick();
        awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof TemporaryPayFragment3);
        main.onBackPressed();
        awaitText(main, null);
        main.onBackPressed();
        awaitText(main, null);

        List<String> week = openWeekBooking(main, R.id.btn_office);
        assertFalse(week.toString(), week.contains(first));
    }

    /** Nobody is logged in: the landing page's 登录 with the seeded account, as a user signs in. */
    private MainActivity signIn() throws Exception {
        MainActivity main = start();
        awaitText(main, null);
        main.findViewById(R.id.btn_landing_login).performClick();
        awaitText(main, null);
        ((EditText) main.findViewById(R.id.loginActivity_editText_Phone)).setText("13800000000");
        ((EditText) main.findViewById(R.id.loginActivity_editText_Password)).setText("123456");
        main.findViewById(R.id.login).performClick();
        awaitText(main, "静安寺地下停车场");
        return main;
    }

    /**
     * The map (opened from home unless it shows), the home or office lot on it (button lotButton),
     * its 预约, the first of the two cars: the week booking screen's texts.
     */
    private static List<String> openWeekBooking(MainActivity main, int lotButton) throws Exception {
        if (!(main.getCurrentFragment() instanceof ParkingMapFragment)) {
            main.findViewById(R.id.rl_searchstall).performClick();
            awaitText(main, null);
        }
        main.findViewById(lotButton).performClick();
        main.findViewById(R.id.linear_na_or_appointment).performClick();
        awaitText(main, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_next_step).performClick();
        List<String> texts = awaitText(main, "确定");
        assertTrue(main.getCurrentFragment() instanceof AppointmentParkingFragment2);
        return texts;
    }

    /** Taps the item of the list or grid whose day or package name is name. */
    private static void pick(MainActivity main, int listId, String name) throws Exception {
        AdapterView<?> list = (AdapterView<?>) main.findViewById(listId);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof WeekParkingInfo ? name.equals(((WeekParkingInfo) item).getWeek())
                    : name.equals(((WeekParkingPackage) item).getParkingName())) {
                list.performItemClick(null, i, i);
            }
        }
        awaitText(main, null);
    }
}
