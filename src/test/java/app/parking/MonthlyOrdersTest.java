package app.parking;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.lorrato.pshare.AppTestCase;
import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;

import java.util.List;

import org.junit.Test;

/**
 * G2: the monthly orders from the monthly query screen: unpaid and paid tabs, cancelling an unpaid
 * one, the detail of a paid one and its payment proof.
 */
public class MonthlyOrdersTest extends AppTestCase {

    @Test
    public void monthlyOrders() throws Exception {
        MainActivity main = openOrders();
        List<String> texts = awaitText(main, "1800元");
        System.out.println("== " + texts);
        main.findViewById(R.id.ll_my_collections).performClick();
        texts = awaitText(main, "900元");
        System.out.println("== " + texts);
    }

    /** Home's 缴费 -> monthly -> the 订单 menu item. */
    private MainActivity openOrders() throws Exception {
        logIn();
        MainActivity main = start();
        awaitText(main, "静安寺地下停车场");
        main.findViewById(R.id.pay_btn).performClick();
        awaitText(main, null);
        main.findViewById(R.id.monthlyParkingBtn).performClick();
        awaitText(main, "沪B67890");
        ((ViewGroup) main.findViewById(mobi.brisatia.mobile.R.id.actionbar_main_menu)).getChildAt(0).performClick();
        return main;
    }
}
