package app.parking;

import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.AppTestCase;
import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;
import com.lorrato.pshare.model.CustomerInfo;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * A payment test: the seeded account, its pay password set, reaches the payment centre from home.
 */
public abstract class PaymentTestCase extends AppTestCase {

    /** Launcher -> home -> 缴费, logged in with the given mobile ("" for a sign-in with none yet). */
    protected MainActivity openPaymentCentre(String mobile) throws InterruptedException {
        logIn();
        CustomerInfo customer = AppConfig.getInstance(app).getCustomerInfo();
        customer.setCustomer_mobile(mobile);
        customer.setPay_password("1");
        AppConfig.getInstance(app).setCustomerInfo(customer);
        MainActivity main = start();
        awaitText(main, "静安寺地下停车场");
        main.findViewById(R.id.pay_btn).performClick();
        awaitText(main, "临停缴费");
        return main;
    }

    /** A clock at today's hour:minute, for the server's fees. */
    protected static Clock at(int hour, int minute) {
        return Clock.fixed(LocalDate.now().atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant(),
                ZoneId.systemDefault());
    }
}
