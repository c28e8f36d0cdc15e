package app.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lorrato.pshare.AppTestCase;
import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;

import org.junit.Test;

import app.parking2.TempParkFragment;

/**
 * The payment centre (home's 缴费), the live valet order and the agreement.
 */
public class PaymentCentreTest extends AppTestCase {

    @Test
    public void payButtonOpensThePaymentCentreWithTheOpenOrdersMarkedAndItsTemporaryEntry() throws Exception {
        logIn();
        MainActivity main = start();
        awaitText(main, "静安寺地下停车场");
        main.findViewById(R.id.pay_btn).performClick();
        awaitText(main, "临停缴费");

        assertTrue(main.getCurrentFragment() instanceof QuickPaymentFragment);
        // the seed holds one open valet, monthly and property order each
        assertEquals(R.drawable.valet_n_r, background(main, R.id.daiboBtn));
        assertEquals(R.drawable.monthly_n_r, background(main, R.id.monthlyParkingBtn));
        assertEquals(R.drawable.property_n_r, background(main, R.id.carManagerBtn));

        main.findViewById(R.id.temporaryBtn).performClick();
        awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof TempParkFragment);
    }

    private static int background(MainActivity main, int id) {
        return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
