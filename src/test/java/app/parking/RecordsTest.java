/*
 * Checks the parking and valet record lists and their paging, an order's detail with its
 * certificate or payment proof, the vouchers in the wallet centre and the wallet with their tabs,
 * and the cancel-order questionnaire. All checks run against the fake server's seeded orders for
 * user 10001. Most tests enter through openFromUserCentre, which logs in, opens the user centre
 * from the action bar and clicks one of its rows. clickRow and orderIds then act on the list on
 * screen. Some tests add orders with server.orders.create and markPaid before starting, so the
 * lists and their page counts reflect them.
 */
package app.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AbsListView;
import android.widget.ListView;

import com.lorrato.pshare.AppTestCase;
import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.model.VouchInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The records' jobs from the start: parking records with an order's detail, its certificate and
 * payment proof; vouchers from the wallet centre and the wallet; the cancel-order questionnaire.
 */
public class RecordsTest extends AppTestCase {

    @Test
    public void aRecordOpensItsDetailThenItsCertificateOrItsPaymentProof() throws Exception {
        MainActivity main = openFromUserCentre(R.id.rl_center_parking_record);
        // The records row opens ParkingRecordFragment.
        assertTrue(main.getCurrentFragment() instanceof ParkingRecordFragment);

        // an appointment order: its detail, then its parking certificate with the lot's hours
        clickRow(main, 1);
        // Waiting for the order id shows the detail has loaded.
        List<String> detail = awaitText(main, "19101");
        assertTrue(detail.toString(), detail.contains("优惠订单详情") && detail.contains("已支付"));
        // certificateBtn on an appointment order opens its parking certificate.
        main.findViewById(R.id.certificateBtn).performClick();
        List<String> certificate = awaitText(main, "B1-02-36");
        assertTrue(main.getCurrentFragment() instanceof ParkingCredentialsFragment);
        assertTrue(certificate.toString(), certificate.containsAll(Arrays.asList("静安寺地下停车场", "沪A12345",
                "08:00", "18:00", "共享车位：工作日08:00-18:00，600元/月", "2030-03-04", "2030-03-05")));

        // a temporary order: its payment proof
        main.onBackPressed();
        // Two backs: out of the certificate, then out of the detail to the list.
        main.onBackPressed();
        awaitText(main, null);
        // Row 4 holds the temporary order 19001, whose same button opens a payment proof instead
        // of a certificate.
        clickRow(main, 4);
        awaitText(main, "19001");
        main.findViewById(R.id.certificateBtn).performClick();
        List<String> proof = awaitText(main, "20元");
        assertTrue(main.getCurrentFragment() instanceof PaymentVoucherFragment);
        assertTrue(proof.toString(), proof.contains("2026-11-02 11:04:12"));
    }

    @Test
    public void theTabsShowPaidParkingOrdersAndFinishedValetOrders() throws Exception {
        // This order is created but not paid, so the records below hold only the seeded ids.
        JSONObject unpaid = server.orders.create("10001", "11", new JSONObject().put("amountPayable", "8"));
        MainActivity main = openFromUserCentre(R.id.rl_center_parking_record);
        ListView list = (ListView) main.findViewById(R.id.list);
        assertEquals(Arrays.asList("19101", "19102", "19002", "19001", "19103", "19104", "19105"), orderIds(list));

        // ll_my_collections switches the same list to the finished valet orders.
        main.findViewById(R.id.ll_my_collections).performClick();
        awaitText(main, null);
        assertEquals(Arrays.asList("19106", "19007"), orderIds(list));
        clickRow(main, 1);
        List<String> valet = awaitText(main, "代泊员: 王师傅");
        assertTrue(valet.toString(), valet.contains("订单状态: 已完成") && valet.contains("支付金额: 45元"));

        // once paid, the order is the newest record
        server.orders.markPaid(unpaid.getString("orderId"), "00");
        // After markPaid and a fresh open, the once-unpaid order heads the list.
        main = openFromUserCentre(R.id.rl_center_parking_record);
        assertEquals(unpaid.getString("orderId"), orderIds((ListView) main.findViewById(R.id.list)).get(0));
    }

    @Test
    public void theRecordsPageTenAtATimeToTheEnd() throws Exception {
        // Four paid orders on top of the seven seeded make 11: a full page of 10 and a page of 1.
        for (int i = 0; i < 4; i++) {
            JSONObject order = server.orders.create("10001", "11", new JSONObject().put("amountPayable", "6"));
            server.orders.markPaid(order.getString("orderId"), "01");
        }
        MainActivity main = openFromUserCentre(R.id.rl_center_parking_record);
        assertEquals(10, orderIds((ListView) main.findViewById(R.id.list)).size());
        // a record's detail and back: the list goes on from its next page
        clickRow(main, 1);
        main.onBackPressed();
        awaitText(main, null);
        // The list is looked up again after coming back and still holds only its first page.
        ListView list = (ListView) main.findViewById(R.id.list);
        assertEquals(10, orderIds(list).size());
        scrollToEnd(main, list);
        assertEquals(11, orderIds(list).size());
        // Another scroll adds nothing and shows 已全部加载.
        scrollToEnd(main, list);
        assertEquals(11, orderIds(list).size());
        assertEquals("已全部加载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCredentialsInTheWalletCentreOpenAVoucher() throws Exception {
        MainActivity main = openFromUserCentre(R.id.rl_center_wallet_center);
        main.findViewById(R.id.btn_my_certificate).performClick();
        awaitText(main, null);
        ListView list = (ListView) main.findViewById(R.id.list_my_certifi);
        // The credential list leaves out 19001, which the records list shows.
        assertEquals(Arrays.asList("19101", "19102", "19002", "19103", "19104", "19105"), orderIds(list));

        // getChildAt(1) is the second row on screen, and its own btn_my_certificate opens that
        // voucher.
        list.getChildAt(1).findViewById(R.id.btn_my_certificate).performClick();
        List<String> voucher = awaitText(main, "B1-02-36");
        assertTrue(main.getCurrentFragment() instanceof ParkingCredentialsNewFragment);
        assertTrue(voucher.toString(), voucher.containsAll(Arrays.asList("静安寺地下停车场", "2030-03-04", "2030-03-05")));
        // image_no is the stamp this voucher shows.
        assertTrue(main.findViewById(R.id.image_no).isShown());
    }

    @Test
    public void theWalletsVoucherTabsShowPendingUsedAndExpiredVouchers() throws Exception {
        MainActivity main = openFromUserCentre(R.id.rl_center_wallet);
        main.findViewById(R.id.relative_my_certificate).performClick();
        awaitText(main, null);
        ListView list = (ListView) main.findViewById(R.id.listvi);
        assertEquals(Arrays.asList("19101", "19102"), orderIds(list));
        // ll_yes and ll_failure switch tabs on the same listvi, so the list reference stays valid.
        main.findViewById(R.id.ll_yes).performClick();
        awaitText(main, null);
        assertEquals(Arrays.asList("19103", "19104"), orderIds(list));
        main.findViewById(R.id.ll_failure).performClick();
        awaitText(main, null);
        assertEquals(Arrays.asList("19002", "19105"), orderIds(list));

        // getChildAt(2) is taken on the expired tab. Its voucher, dated 2026-08-20, shows the
        // image_failure stamp.
        list.getChildAt(2).findViewById(R.id.btn_my_certificate).performClick();
        List<String> voucher = awaitText(main, "2026-08-20");
        assertTrue(voucher.toString(), voucher.contains("共享车位：工作日08:00-20:00，900元/月"));
        assertTrue(main.findViewById(R.id.image_failure).isShown());
    }

    @Test
    public void aVoucherTabChosenAgainStartsFromItsFirstPage() throws Exception {
        // with the two seeded, ten pending vouchers: a full first page
        for (int i = 1; i <= 8; i++) {
            // "2030-05-0" + i gives 2030-05-01 to 2030-05-08. Each order is paid so that it counts
            // among the pending vouchers.
            JSONObject order = server.orders.create("10001", "10", new JSONObject().put("parkingId", "1001")
                    .put("parkingName", "静安寺地下停车场").put("appointmentDate", "2030-05-0" + i));
            server.orders.markPaid(order.getString("orderId"), "05");
        }
        MainActivity main = openFromUserCentre(R.id.rl_center_wallet);
        main.findViewById(R.id.relative_my_certificate).performClick();
        awaitText(main, null);
        ListView list = (ListView) main.findViewById(R.id.listvi);
        assertEquals(10, orderIds(list).size());
        main.findViewById(R.id.ll_yes).performClick();
        awaitText(main, null);
        main.findViewById(R.id.ll_no).performClick();
        awaitText(main, null);
        // Coming back to the tab reloads page one rather than appending to the old list, so the
        // count stays 10 instead of 20.
        assertEquals(10, orderIds(list).size());
    }

    @Test
    public void aCancelledValetOrderAsksWhyAndNothingChosenSendsNothing() throws Exception {
        logIn();
        MainActivity main = start();
        awaitText(main, "静安寺地下停车场");
        main.findViewById(R.id.pay_btn).performClick();
        awaitText(main, null);
        main.findViewById(R.id.daiboBtn).performClick();
        awaitText(main, null);
        // The valet orders this screen loads (queryParkerById) are the valet area's, not on this
        // branch: the answer its cancel button's getCancelOrder gives is handed to its callback.
        CancelOrderCallback cancelled = new CancelOrderCallback((DaiboOrderDetailFragment) main.getCurrentFragment());
        // onStart then onSuccess play the request's callbacks in order, so the fragment reacts as
        // if cancelling succeeded and opens the questionnaire.
        cancelled.onStart();
        cancelled.onSuccess("ok");
        List<String> questions = awaitText(main, "等待时间太长");
        assertTrue(main.getCurrentFragment() instanceof CancelQuestionnaireFragment);
        assertTrue(questions.toString(), questions.containsAll(Arrays.asList("行程有变，不需要了", "价格太贵")));

        // Submitting with no reason chosen keeps the questionnaire open and saves no answer for
        // user 10001.
        main.findViewById(R.id.btn_submit).performClick();
        awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof CancelQuestionnaireFragment);
        assertTrue(server.records.answers("10001").isEmpty());

        ListView reasons = (ListView) main.findViewById(R.id.list);
        // Row 1 is 等待时间太长. Clicking it with its own view selects it, so the submit sends exactly
        // that answer and returns to the records.
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);
        main.findViewById(R.id.btn_submit).performClick();
        awaitText(main, null);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("等待时间太长"), server.records.answers("10001"));
        assertTrue(main.getCurrentFragment() instanceof ParkingRecordFragment);
    }

    /** Logged in as the seeded account: home's up button (the user centre), then one of its rows. */
    private MainActivity openFromUserCentre(int row) throws InterruptedException {
        logIn();
        MainActivity main = start();
        // Waiting for the home lot's name makes sure home has loaded before the action bar is
        // used.
        awaitText(main, "静安寺地下停车场");
        main.findViewById(mobi.brisatia.mobile.R.id.actionbar_main_indicator).performClick();
        awaitText(main, null);
        main.findViewById(row).performClick();
        awaitText(main, null);
        return main;
    }

    private static void clickRow(MainActivity main, int position) throws InterruptedException {
        ListView list = (ListView) main.findViewById(R.id.list);
        // The position doubles as the row id, and the row's view is passed so click listeners
        // receive it.
        list.performItemClick(list.getChildAt(position), position, position);
        awaitText(main, null);
    }

    /** The order ids of the list's rows (orders or vouchers), below its header. */
    private static List<String> orderIds(ListView list) {
        List<String> ids = new ArrayList<String>();
        // Starting at getHeaderViewsCount skips the header rows. Every other item must be a
        // VouchInfo or a CommonOrderInfo, since anything else fails the cast.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            ids.add(item instanceof VouchInfo ? ((VouchInfo) item).getOrderId() : ((CommonOrderInfo) item).getOrderId());
        }
        return ids;
    }
}
