package app.synorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrato.pshare.AppTestCase;
import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;
import com.lorrato.pshare.view.DetermineInvoiceDialog;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * G1: the payment centre's monthly entry, the user's monthly cars, renewing one after the SMS
 * check, with an invoice. G2: the monthly orders from there: unpaid and paid tabs, cancelling an
 * unpaid one, the detail of a paid one.
 */
public class MonthlyTest extends AppTestCase {

    @Test
    public void renewingAMonthlyCar() throws Exception {
        MainActivity main = openRenewal();
        verify(main, server.accounts.smsCode("13800000000"));
        main.findViewById(R.id.btn_plus).performClick();
        assertEquals("1800", text(main, R.id.text_xufei_price));
        assertEquals("2027-03-15", text(main, R.id.text_xufei_daoqi_));
        main.findViewById(R.id.check_xieyi).performClick();
        assertTrue(main.findViewById(R.id.btn_payment).isEnabled());
    }

    @Test
    public void theTotalIsTheMonthsTimesTheLotsPriceWithinOneToTwelveMonths() throws Exception {
        MainActivity main = openRenewal();
        verify(main, server.accounts.smsCode("13800000000"));
        assertEquals("900", text(main, R.id.text_month_price));
        main.findViewById(R.id.btn_reduce).performClick();
        assertEquals("1", text(main, R.id.text_month_num));
        for (int i = 0; i < 12; i++) {
            main.findViewById(R.id.btn_plus).performClick();
        }
        awaitText(main, null);
        assertEquals("12", text(main, R.id.text_month_num));
        assertEquals("10800", text(main, R.id.text_xufei_price));
        assertEquals("2028-01-15", text(main, R.id.text_xufei_daoqi_));
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheRenewalStaysClosed() throws Exception {
        MainActivity main = openRenewal();
        String code = server.accounts.smsCode("13800000000");
        verify(main, code.equals("0000") ? "1111" : "0000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("-", text(main, R.id.text_xufei_price));
        main.findViewById(R.id.btn_plus).performClick();
        assertEquals("1", text(main, R.id.text_month_num));
        assertFalse(main.findViewById(R.id.btn_payment).isEnabled());
    }

    @Test
    public void theInvoiceTitleIsKeptAndReadBackAndAnEmptyOneRefused() throws Exception {
        MainActivity main = openRenewal();
        verify(main, server.accounts.smsCode("13800000000"));
        EditText title = openInvoice(main);
        assertEquals("上海测试科技有限公司", title.getText().toString());
        confirmInvoice(main, title, "");
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.mTogBtn).performClick();
        confirmInvoice(main, openInvoice(main), "上海新抬头有限公司");
        main.findViewById(R.id.mTogBtn).performClick();
        assertEquals("上海新抬头有限公司", openInvoice(main).getText().toString());
    }

    @Test
    public void monthlyOrders() throws Exception {
        MainActivity main = openMonthly();
        ((ViewGroup) main.findViewById(mobi.brisatia.mobile.R.id.actionbar_main_menu)).getChildAt(0).performClick();
        List<String> texts = awaitText(main, "1800元");
        assertTrue(texts.toString(), texts.contains("900元"));
        main.findViewById(R.id.ll_my_collections).performClick();
        texts = awaitText(main, "600元");
        assertTrue(texts.toString(), texts.contains("2026-12-01 10:20:00"));
    }

    /** Home's 缴费 -> the payment centre's monthly entry: the user's monthly cars. */
    private MainActivity openMonthly() throws Exception {
        logIn();
        MainActivity main = start();
        awaitText(main, "静安寺地下停车场");
        main.findViewById(R.id.pay_btn).performClick();
        awaitText(main, null);
        main.findViewById(R.id.monthlyParkingBtn).performClick();
        List<String> texts = awaitText(main, "沪B67890");
        assertTrue(texts.toString(), texts.contains("2027-01-15") && texts.contains("沪A12345"));
        return main;
    }

    /** The first monthly car's renewal, its SMS code sent. */
    private MainActivity openRenewal() throws Exception {
        MainActivity main = openMonthly();
        main.findViewById(R.id.btn_renewal).performClick();
        awaitText(main, null);
        main.findViewById(R.id.count_text_get_code).performClick();
        awaitText(main, "验证码已发至尾号为0000的手机，请注意查收");
        return main;
    }

    private void verify(MainActivity main, String code) throws Exception {
        ((EditText) main.findViewById(R.id.edit_sms)).setText(code);
        main.findViewById(R.id.btn_sumbit).performClick();
        awaitText(main, null);
    }

    /** Turns the invoice toggle on; the dialog's title field. */
    private static EditText openInvoice(MainActivity main) throws Exception {
        main.findViewById(R.id.mTogBtn).performClick();
        awaitText(main, null);
        ViewGroup fields = (ViewGroup) ((DetermineInvoiceDialog) ShadowDialog.getLatestDialog())
                .findViewById(android.R.id.content);
        return (EditText) ((ViewGroup) fields.getChildAt(0)).getChildAt(1);
    }

    /** Types the title and taps the dialog's 确定. */
    private static void confirmInvoice(MainActivity main, EditText title, String text) throws Exception {
        title.setText(text);
        ViewGroup content = (ViewGroup) title.getParent();
        ViewGroup buttons = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        buttons.getChildAt(1).performClick();
        awaitText(main, null);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
