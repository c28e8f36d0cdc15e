/*
 * Fragment that shows the customer's current parking-service order and switches between four
 * layouts by the state code in the latest polled reply. onResume starts a polling request, and its
 * OrderPollingHandler copies each reply into the fragment's order fields before posting a message
 * to updateHandler. OrderStateHandler then calls updateOrderView, which picks a layout and runs
 * its init method to bind parker details, the photo strip and the action buttons. Button listeners
 * call back into takeCar, payOrder and the dialog helpers, reading the same shared fields. onPause
 * cancels polling and the countdown timer, so the fields keep the last reply received.
 */
package app.parking;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.adapter.ImageListAdapter;
import app.common.ApiClient;
import app.common.PagedApiResult;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiRequest;
import com.lorrato.pshare.api.task.ApiResultParser;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.ParklotFee;
import com.lorrato.pshare.model.UnfinishedOrderInfo;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.LoadingDialog;
import com.lorrato.pshare.view.imageview.round.RoundedImageView;
import com.qiyukf.unicorn.api.Unicorn;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import mobi.brisatia.mobile.actionbar.ActionMenu;
import mobi.brisatia.mobile.actionbar.ActionMenuItem;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;
import mobi.brisatia.mobile.http.extras.PollingHttpClient;
import mobi.brisatia.mobile.http.extras.PollingResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields left package-visible are read or written by the listener and handler classes in this
 * package, so renaming or hiding them breaks those classes.
 */
public class OrderDetailFragment2 extends BaseContentFragment {
    RelativeLayout order1Layout;
    RelativeLayout order2Layout;
    ScrollView order3Scroll;
    ScrollView order4Scroll;
    private RelativeLayout unselectOrderLayout;
    private RelativeLayout unselectOrder3Layout;
    private ImageView inOrderImage;
    private RoundedImageView parkerHead;
    private TextView parkerIdText;
    private TextView parkerLevelText;
    private TextView parkerAreaText;
    private TextView parkerMobileText;
    private RelativeLayout parkerMobileLayout;
    private TextView appointmentTimeText;
    private TextView makeCarTimeText;
    private TextView carNumberText;
    /**
     * Set by initOrder4View, and looked up again by CountdownHandler whenever it is still null.
     */
    TextView countdownText;
    private CustomerInfo customer;
    private String customerId;
    private GridView photoGrid;
    Button makeCarButton;
    private Button payButton;
    private ImageView leftArrow;
    private ImageView rightArrow;
    RelativeLayout payPagerLayout;

    Long unusedMillisA;
    Long unusedMillisB;
    Long unusedMillisC;

    /**
     * Number of orders in the last polled list; 0 sends updateOrderView to the empty layout
     * whatever orderState holds.
     */
    int orderCount;
    /**
     * Created in initData; it receives what 1 when a poll starts and what 2 with the result cursor
     * once the order fields are updated.
     */
    Handler updateHandler;
    /**
     * State code of the last order in the polled list, compared as a string; null, empty and "6"
     * all count as no active order.
     */
    String orderState;
    String orderPhotoPaths;
    String parkingPhotoPaths;
    private List<Map<String, Object>> orderItems;
    private List<String> photoPaths;
    private List<String> visiblePhotos;
    private List<String> pendingPhotos;
    /**
     * Window positions in photoPaths used by the arrow buttons; loadPhotoList sets leftIndex to 0
     * and centerIndex to at most 2.
     */
    private int leftIndex = 0;
    private int centerIndex = 0;
    /**
     * Holds the value used as the image address for the parker head in initOrder3View and
     * initOrder4View.
     */
    private String parkingImgCount;
    private String pendingOrderId;
    private AppConfig appHelper;
    boolean initialized = false;
    Thread workThread;

    String parkerId;
    String orderId;
    String parkerName;
    String parkerLevel;
    String parkerMobile;
    String planBeginTime;
    String planEndTime;
    String chargeAmount;
    String actualBeginTime;
    String parkingName;
    String parkingId;
    String carNumber;
    private int unusedCountA;
    private int unusedCountB;
    private int unusedCountC;
    private int unusedCountD;
    private int unusedCountE;
    private String unusedText;
    private Calendar calendar;
    private String currentTime;
    /**
     * End minus start in milliseconds, set by startCountdown; unchanged when either time fails to
     * parse.
     */
    long countdownMillis;
    long hours, minutes, seconds;
    Timer countdownTimer;
    CommonDialog cancelDialog;
    CommonDialog messageDialog;
    Handler countdownHandler;

    PollingHttpClient pollingClient;
    private Timer pollTimer;
    private TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appHelper = AppConfig.getInstance((Context) getActivity());
        customer = (CustomerInfo) getSession().getSerializable("customerInfo");
        // customerId stays null when the session has no customerInfo, and onResume still passes it
        // to startPolling.
        if (customer != null) {
            customerId = customer.getCustomer_Id();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.mine_order_state, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run before initData, and both before onResume starts polling:
        // updateOrderView returns early while a layout field is null, and polling posts to
        // updateHandler.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("代泊订单");
        order1Layout = (RelativeLayout) findViewById(R.id.fg_order1);
        order2Layout = (RelativeLayout) findViewById(R.id.fg_order2);
        order3Scroll = (ScrollView) findViewById(R.id.fg_order3);
        order4Scroll = (ScrollView) findViewById(R.id.fg_order4);
        payPagerLayout = (RelativeLayout) findViewById(R.id.fg_list_menu_pay_pager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The dialog stays up until OrderStateHandler handles a result message and dismisses it.
        LoadingDialog loadingDialog = LoadingDialog.show(getActivity());
        updateHandler = new Handler(new OrderStateHandler(this, loadingDialog));
    }

    @Override
    public void onStop() {
        super.onStop();
        // pollingClient is null until the first onResume calls startPolling.
        if (pollingClient != null) {
            pollingClient.cancelRequests(getActivity(), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a fresh client, replacing the one cancelled in onPause.
        startPolling(customerId);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pollingClient != null) {
            pollingClient.cancelRequests(getActivity(), true);
        }
        // After a pause the countdown restarts only if OrderStateHandler later sees a different
        // state, because it keeps lastOrderState across resumes.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
        }
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    /**
     * Chooses one of four containers from orderCount and orderState and runs its init method; a
     * state code outside the listed ones leaves every visibility as it was.
     */
    public void updateOrderView() {
        // Returns while initViews has not yet found all five containers.
        if (order1Layout == null || order2Layout == null || order3Scroll == null || order4Scroll == null || payPagerLayout == null) {
            return;
        }
        // The null test must stay before the equals calls; no orders, null, empty or "6" all show
        // order1Layout.
        if (orderCount == 0 || orderState == null || orderState.equals("6") || orderState.isEmpty()) {
            Log.e("mOrder1RelativeLayout", "" + orderCount);
            order2Layout.setVisibility(View.GONE);
            order3Scroll.setVisibility(View.GONE);
            order4Scroll.setVisibility(View.GONE);
            payPagerLayout.setVisibility(View.GONE);
            order1Layout.setVisibility(View.VISIBLE);
        } else if (orderCount > 0 && orderState.equals("1")) {
            Log.e("mOrder2RelativeLayout", "" + orderState);
            order1Layout.setVisibility(View.GONE);
            order3Scroll.setVisibility(View.GONE);
            order4Scroll.setVisibility(View.GONE);
            payPagerLayout.setVisibility(View.GONE);
            order2Layout.setVisibility(View.VISIBLE);
            Log.e("mOrder2RelativeLayout", orderState + " finish");
            initUnselectOrderView();
            return;
        } else if (orderCount > 0 && orderState.equals("2")) {
            Log.e("mOrder3ScrollView", "" + orderState);
            // payPagerLayout keeps its current visibility in this branch, unlike the others.
            order1Layout.setVisibility(View.GONE);
            order2Layout.setVisibility(View.GONE);
            order4Scroll.setVisibility(View.GONE);
            order3Scroll.setVisibility(View.VISIBLE);
            initOrder3View();
            return;
        } else if (orderCount > 0 && (orderState.equals("3") || orderState.equals("4") || orderState.equals("8") || orderState.equals("9"))) {
            Log.e("mOrder4ScrollView", "" + orderState);
            order1Layout.setVisibility(View.GONE);
            order2Layout.setVisibility(View.GONE);
            order3Scroll.setVisibility(View.GONE);
            payPagerLayout.setVisibility(View.GONE);
            order4Scroll.setVisibility(View.VISIBLE);
            initOrder4View();
            return;
        }
    }

    /**
     * Builds a new PollingHttpClient on every call and sends the order-info request with
     * OrderPollingHandler; 10000 and 10000L go straight to the client.
     */
    public void startPolling(String customerid) {
        pollingClient = new PollingHttpClient();
        PollingResponseHandler handler = new OrderPollingHandler();
        pollingClient.send(getActivity(), ApiClient.getInstance(getActivity()).getUrl(ApiClient.ORDER_INFO_PATH),
                ApiClient.getInstance(getActivity()).getOrderParams(customerid),
                handler, 10000, 10000L);

    }

    /**
     * One-shot form of the order-info request; the reply is read under the raw key orderInfo and
     * handed to UnfinishedOrdersCallback.
     */
    public void fetchOrderInfo(String customerId) {
        ApiRequest request = ApiRequest.create(getActivity(), TAG);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(getActivity()).getUrl(ApiClient.ORDER_INFO_PATH));
        request.addStringParams(ApiClient.getInstance(getActivity()).getOrderParams(customerId));
        request.setRawResponse("orderInfo");
        request.execute(new UnfinishedOrdersCallback(this));
    }

    /**
     * The reply to the parker-info request goes to OrderCancelCallback.
     */
    public void fetchParkerInfo(String parkerId) {
        ApiRequest request = ApiRequest.create(getActivity(), TAG);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(getActivity()).getUrl(ApiClient.PARKER_INFO_PATH));
        request.addStringParams(ApiClient.getInstance(getActivity()).getParkerParams(parkerId));
        request.execute(new OrderCancelCallback(this));
    }

    /**
     * Takes parkingId first and orderId second, the reverse of payOrder; TakeCarConfirmListener
     * passes them in this order.
     */
    public void takeCar(String parkingId, String orderId) {
        ApiRequest request = ApiRequest.create(getActivity(), TAG);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(getActivity()).getUrl(ApiClient.TAKE_CAR_PATH));
        request.addStringParams(ApiClient.getInstance(getActivity()).getTakeCarParams(parkingId, orderId));
        request.execute(new HideViewCallback(this));
    }

    /**
     * Called by PayOrderClickListener with the polled orderId and parkingId; the reply goes to
     * PayCallback3.
     */
    public void payOrder(String orderId, String parkingId) {
        ApiRequest request = ApiRequest.create(getActivity(), TAG);
        request.setMethod("GET");
        request.setUrl(ApiClient.getInstance(getActivity()).getUrl(ApiClient.PAY_ORDER_PATH));
        request.addStringParams(ApiClient.getInstance(getActivity()).getPayOrderParams(orderId, parkingId));
        request.execute(new PayCallback3(this));
    }

    /**
     * Runs on every switch to state "1"; the image's background must be an AnimationDrawable or
     * the cast throws.
     */
    public void initUnselectOrderView() {
        unselectOrderLayout = (RelativeLayout) findViewById(R.id.rl_unselect_order);
        inOrderImage = (ImageView) findViewById(R.id.iv_in_order);
        final AnimationDrawable drawable = (AnimationDrawable) inOrderImage.getBackground();
        drawable.start();
        unselectOrderLayout.setOnClickListener(new CancelOrderClickListener(this));
    }

    public void initOrder3View() {
        parkerHead = (RoundedImageView) findViewById(R.id.iv_parker_head);
        parkerIdText = (TextView) findViewById(R.id.tv_parker_id);
        parkerLevelText = (TextView) findViewById(R.id.tv_parker_Level);
        parkerAreaText = (TextView) findViewById(R.id.tv_parker_area);
        parkerMobileLayout = (RelativeLayout) findViewById(R.id.rl_parker_mobile);
        parkerMobileText = (TextView) findViewById(R.id.tv_parker_mobile);
        appointmentTimeText = (TextView) findViewById(R.id.tv_appointment_time);
        unselectOrder3Layout = (RelativeLayout) findViewById(R.id.rl_unselect_order3);
        if (orderState.equals("2")) {
            // A missing or empty value shows the default head drawable instead of loading an
            // image.
            if (parkingImgCount == null || parkingImgCount.isEmpty()) {
                parkerHead.setImageResource(R.drawable.userhead);
            } else {
                ImageLoader.getInstance().displayImage(parkingImgCount, parkerHead);
            }
            // The "" prefixes print a missing field as the text null.
            parkerIdText.setText("" + parkerId);
            parkerAreaText.setText("" + parkingName);
            parkerMobileText.setText("" + parkerMobile);
            parkerLevelText.setText("" + parkerLevel);
            appointmentTimeText.setText("" + planBeginTime);
            Log.e("orderPlanBegin", "" + planBeginTime);
            parkerMobileLayout.setOnClickListener(new ParkerMobileClickListener(this));
            Log.e(TAG, "取消预约");
            unselectOrder3Layout.setOnClickListener(new CancelBookingClickListener(this));
        }
    }

    /**
     * Binds the shared layout for states 3, 4, 8 and 9, including the photo strip and the pay and
     * take-car buttons.
     */
    public void initOrder4View() {
        parkerHead = (RoundedImageView) findViewById(R.id.iv_parker_head);
        parkerIdText = (TextView) findViewById(R.id.tv_parker_id4);
        parkerLevelText = (TextView) findViewById(R.id.tv_parker_Level4);
        parkerAreaText = (TextView) findViewById(R.id.tv_parker_area4);
        parkerMobileLayout = (RelativeLayout) findViewById(R.id.rl_parker_mobile);
        parkerMobileText = (TextView) findViewById(R.id.tv_parker_mobile4);
        appointmentTimeText = (TextView) findViewById(R.id.tv_appointment_time4);
        makeCarTimeText = (TextView) findViewById(R.id.tv_appointment_make_car_time4);
        carNumberText = (TextView) findViewById(R.id.tv_car_number4);
        countdownText = (TextView) findViewById(R.id.tv_countdown_time4);
        photoGrid = (GridView) findViewById(R.id.gridview_photos4);
        payButton = (Button) findViewById(R.id.button_finish_order_pay4);
        makeCarButton = (Button) findViewById(R.id.button_to_make_car4);
        leftArrow = (ImageView) findViewById(R.id.iv_left);
        rightArrow = (ImageView) findViewById(R.id.iv_right);
        if (orderState.equals("3") || orderState.equals("4") || orderState.equals("8") || orderState.equals("9")) {
            Log.e(TAG, parkerId + ":" + parkerName + ":" + parkerId + ":" + parkerMobile + ":" + parkerLevel + ":" + planBeginTime + ":" + planEndTime);
            if (parkingImgCount == null || parkingImgCount.isEmpty()) {
                parkerHead.setImageResource(R.drawable.userhead);
            } else {
                ImageLoader.getInstance().displayImage(parkingImgCount, parkerHead);
            }
            parkerIdText.setText("" + parkerId);
            parkerAreaText.setText("" + parkingName);
            parkerMobileText.setText("" + parkerMobile);
            parkerLevelText.setText("" + parkerLevel);
            appointmentTimeText.setText("" + planBeginTime);
            Log.e("orderPlanBegin", "" + planBeginTime);
            makeCarTimeText.setText("" + planEndTime);
            carNumberText.setText("" + carNumber);

            parkerMobileLayout.setOnClickListener(new ParkerMobileClickListener(this));
            Date date = new Date();
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            currentTime = simpleDate.format(date);
            // Rebuilt on each call so a redraw starts from empty lists rather than appending to
            // the last photos.
            orderItems = new ArrayList<>();
            photoPaths = new ArrayList<>();
            visiblePhotos = new ArrayList<>();
            loadPhotoList();
            showPhotos(visiblePhotos);
            leftArrow.setOnClickListener(new PrevPhotoClickListener(this));
            rightArrow.setOnClickListener(new NextPhotoClickListener(this));
            // A view keeps one click listener, so for states 8 and 9 this one is replaced by
            // PayOrderClickListener below.
            payButton.setOnClickListener(new ShowPayPagerClickListener(this));
            // State 3 hides both buttons but keeps the take-car button's space with INVISIBLE;
            // state 4 shows only take-car.
            if (orderState.equals("3")) {
                payButton.setVisibility(View.GONE);
                makeCarButton.setVisibility(View.INVISIBLE);
            } else if (orderState.equals("4")) {
                payButton.setVisibility(View.GONE);
                makeCarButton.setVisibility(View.VISIBLE);
            }
            if (orderState.equals("8") || orderState.equals("9")) {
                // State 8 shows pay disabled with the disabled background, state 9 enables it, and
                // both hide take-car.
                if (orderState.equals("8")) {
                    payButton.setVisibility(View.VISIBLE);
                    payButton.setEnabled(false);
                    payButton.setBackgroundResource(R.drawable.button_false);
                    makeCarButton.setVisibility(View.GONE);
                } else {
                    payButton.setVisibility(View.VISIBLE);
                    payButton.setEnabled(true);
                    payButton.setBackgroundResource(R.drawable.button);
                    makeCarButton.setVisibility(View.GONE);
                }
                payButton.setOnClickListener(new PayOrderClickListener(this));
            }
            // Set for every state, but it only matters while makeCarButton is visible, which is in
            // state 4.
            makeCarButton.setOnClickListener(new TakeCarClickListener(this));
        }
    }

    /**
     * The dialog is set non-cancelable; the left button gets a null listener, and only the right
     * one sends takeCar through TakeCarConfirmListener.
     */
    final void showTakeCarDialog() {
        CommonDialog dialog2 = CommonDialog.creatDialog(getActivity());
        dialog2.setMessage("是否立刻取车");
        dialog2.setLeftButtonInfo(getActivity().getResources().getString(R.string.cancel), null);
        dialog2.setRightButtonInfo(getActivity().getResources().getString(R.string.confirm), new TakeCarConfirmListener(this));
        dialog2.setCancelable(false);
        dialog2.show();
    }

    private void loadPhotoList() {
        if (orderPhotoPaths != null) {
            // Empty pieces are dropped; for example "a,,b" adds a and b.
            String[] temp = orderPhotoPaths.split(",");
            for (int i = 0; i < temp.length; i++) {
                if (temp[i] != null && !temp[i].isEmpty()) {
                    photoPaths.add(temp[i]);
                }
            }
        }
        if (parkingPhotoPaths != null) {
            // The parking value is added only when it contains a comma, and then as one entry with
            // every comma removed: "p1," adds p1, while a plain "p1" adds nothing. The field
            // itself is rewritten.
            if (parkingPhotoPaths.contains(",")) {
                parkingPhotoPaths = parkingPhotoPaths.replaceAll(",", "");
                photoPaths.add(parkingPhotoPaths);
            }
        }
        leftIndex = 0;
        if (!photoPaths.isEmpty()) {
            // Center starts on the third photo, or on the last one when there are fewer; 2 photos
            // give 1 and 5 give 2.
            centerIndex = photoPaths.size() < 3 ? photoPaths.size() - 1 : 2;
        }
        // visiblePhotos starts as a copy of every path, not only three.
        for (int i = 0; i < photoPaths.size(); i++) {
            visiblePhotos.add(photoPaths.get(i));
        }
        Log.d("saveList", "" + photoPaths.size());
    }

    /**
     * A new adapter on each call makes the grid redraw from the list's current contents.
     */
    private void showPhotos(List<String> photoPaths) {
        ImageListAdapter imageListAdapter = new ImageListAdapter(getActivity(), photoPaths);
        photoGrid.setAdapter(imageListAdapter);
        Log.d("showImage", photoPaths.toString());
    }

    /**
     * Moves the window one step left. With leftIndex 1 and centerIndex 3, slots 0 to 2 get photos
     * 0, 1 and 2, then the indexes become 0 and 2.
     */
    final void showPreviousPhotos() {
        if (leftIndex == 0) {
            Toast.makeText(getActivity(), "当前位于最左方!", Toast.LENGTH_SHORT).show();
        } else {
            visiblePhotos.set(0, photoPaths.get(leftIndex - 1));
            visiblePhotos.set(1, photoPaths.get(leftIndex));
            visiblePhotos.set(2, photoPaths.get(leftIndex + 1));
            leftIndex--;
            centerIndex--;
            showPhotos(visiblePhotos);
        }
    }

    /**
     * With 4 photos and centerIndex 2, one click writes photos 1, 2 and 3 into slots 0 to 2 and
     * sets leftIndex 1 and centerIndex 3. After that the next click only shows the toast.
     */
    final void showNextPhotos() {
        if (photoPaths.isEmpty() || centerIndex == photoPaths.size() - 1) {
            Toast.makeText(getActivity(), "当前位于最右方!", Toast.LENGTH_SHORT).show();
        } else {
            visiblePhotos.set(0, photoPaths.get(centerIndex - 1));
            visiblePhotos.set(1, photoPaths.get(centerIndex));
            visiblePhotos.set(2, photoPaths.get(centerIndex + 1));
            leftIndex++;
            centerIndex++;
            showPhotos(visiblePhotos);
        }
    }

    /**
     * Reads chargeAmount and orderId at call time, packs them into a ParklotFee under orderInfo
     * and replaces this fragment with TemporaryPayFragment.
     */
    final void openPayment() {
        Bundle parkerInfo = new Bundle();
        ParklotFee fee = new ParklotFee();
        fee.setCharge(chargeAmount);
        fee.setOrder_id(orderId);
        parkerInfo.putParcelable("orderInfo", fee);
        replaceFragment(TemporaryPayFragment.class, parkerInfo);
    }

    /**
     * Cancels any earlier timer so repeated calls leave one ticking task. Both times are parsed
     * with timePattern; 10:00:00 to 10:30:00 on one day gives 1800000 ms.
     */
    public void startCountdown(String startTime, String endTime, String timePattern) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
        }
        countdownTimer = new Timer();
        final SimpleDateFormat df = new SimpleDateFormat(timePattern);
        try {
            countdownMillis = df.parse(endTime).getTime() - df.parse(startTime).getTime();
        } catch (ParseException e) {
            // On a parse failure the timer still starts, with the previous countdownMillis.
            e.printStackTrace();
        }
        // The Handler binds to the calling thread's looper, so messages sent to countdownHandler
        // reach CountdownHandler there. The task starts at once and repeats every 1000 ms on the
        // Timer's own thread.
        countdownHandler = new Handler(new CountdownHandler(this));
        countdownTimer.schedule(new ElapsedTimeTask(this), 0L, 1000L);
    }

    @Override
    protected boolean onMenuActionCreated(ActionMenu menu) {
        super.onMenuActionCreated(menu);
        // Id 1 is the id matched in onMenuActionSelected.
        menu.addMenu(1, R.string.kefu_liaotian_test, R.drawable.customerservice_menu, 1);

        return true;
    }

    @Override
    protected boolean onMenuActionSelected(ActionMenuItem menuItem) {
        switch (menuItem.getId()) {
            case 1:
                // When Unicorn reports the service unavailable, the tap does nothing beyond the
                // base handling.
                if (Unicorn.isServiceAvailable()) {
                    Unicorn.openServiceActivity(this.getActivity(), this.getString(R.string.kefu_liaotian_test), null);
                }
                break;
            default:
                break;
        }
        return super.onMenuActionSelected(menuItem);
    }

    /**
     * Copies each polled reply into the fragment's fields and posts to updateHandler, so all view
     * changes happen in OrderStateHandler.
     */
    class OrderPollingHandler extends PollingResponseHandler {

        @Override
        public void onStart() {
            Log.d("ResponseHandler", "onStart");
            // what 1 marks the start of a poll; OrderStateHandler returns on it without redrawing.
            updateHandler.sendEmptyMessage(1);
        }

        /**
         * Parses every raw reply here and returns true even after a JSON error; order data reaches
         * the screen only through updateHandler, since onSuccess just logs.
         */
        @Override
        public boolean isFailResponse(String response) {
            Log.d("ResponseHandler", "isFailResponse content=" + response);
            try {
                JSONObject json = new JSONObject(response);
                PagedApiResult<UnfinishedOrderInfo> result = (PagedApiResult<UnfinishedOrderInfo>) ApiResultParser.parse(
                        UnfinishedOrderInfo.class, json, "orderInfo");
                List<UnfinishedOrderInfo> orderList = result.getDataList();
                // Once the fragment is no longer enabled, neither the fields nor the handler are
                // touched.
                if (isEnable()) {
                    orderCount = orderList.size();
                    if (orderCount != 0) {
                        // Each order overwrites the same fields, so with several orders only the
                        // last one's values remain.
                        for (int i = 0; i < orderList.size(); i++) {
                            UnfinishedOrderInfo order = orderList.get(i);
                            orderState = order.getOrder_state();
                            orderId = order.getOrder_id();
                            parkerId = order.getParker_id();
                            parkerLevel = order.getParker_level();
                            parkerMobile = order.getParker_mobile();
                            parkerName = order.getParker_name();
                            parkingName = order.getParking_name();
                            parkingId = order.getParking_id();
                            planBeginTime = order.getOrder_plan_begin();
                            planEndTime = order.getOrder_plan_end();
                            carNumber = order.getCar_number();
                            orderPhotoPaths = order.getOrder_path();
                            parkingPhotoPaths = order.getParking_path();
                            parkingImgCount = order.getParking_img_count();
                            actualBeginTime = order.getOrder_actual_begin_start();
                            Log.e(TAG, "order_state is " + orderState);
                        }
                    }
                    // what 2 carries the result cursor, which OrderStateHandler uses as the
                    // countdown end time.
                    Message msg = updateHandler.obtainMessage(2, result.getCursor());
                    updateHandler.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPollingFinish(int execTimes, String response) {
            Log.d("ResponseHandler", "execTimes=" + execTimes + " content:" + response);
        }

        @Override
        public void onSuccess(int statusCode, String response) {
            Log.d("ResponseHandler", "statusCode=" + statusCode + " content:" + response);
        }

        @Override
        public void onFailure(Throwable error, String response) {
            Log.d("ResponseHandler", "error=" + error + " content:" + response);
        }
    }
}
