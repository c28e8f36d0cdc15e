/*
 * Shows one parking lot's details and its valet parking entry. onCreate takes the lot from the
 * "parking" argument and the customer from the session, and onViewCreated binds the views.
 * onActivityCreated then fills them from the basic lot and requests the detailed lot unless it is
 * already held. When the details arrive, refreshParkingDetail sets the collection state and
 * prices, then calls updateDaiboButton, which checks service hours and then availability. Helper
 * listeners and callbacks in this package read and write the package-private fields directly:
 * customerInfo, parkingNew, daiboInfo and bindingPhoneDialog.
 */
package app.parking;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CarList;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.DaiboInfo;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.model.ParkingNew;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.BindingPhoneDialog;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.DaiboSettingDialog;
import com.lorrato.pshare.view.button.CustomButton;

import java.text.ParseException;
import java.util.Date;

import com.nostra13.universalimageloader.core.ImageLoader;
import app.region.DateUtils;
import mobi.brisatia.mobile.actionbar.ActionMenu;
import mobi.brisatia.mobile.actionbar.ActionMenuItem;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class ParkingInfoFragment extends BaseContentFragment {
    /**
     * Mirrors the detailed lot's collection flag, where "1" means collected, and is updated in
     * refreshParkingDetail.
     */
    boolean isCollected = false;
    int mode = 1;
    /**
     * Restored from the session in onCreate and null when the session holds no customer. In that
     * case checkLoginAndBinding lets the user through, and the request helpers send the string
     * "null" as the id.
     */
    CustomerInfo customerInfo;
    Parking parking;
    /**
     * The detailed lot stored by ParkingInfoLoadCallback. It stays null until that request
     * succeeds, and updateDaiboButton reads its service hours.
     */
    ParkingNew parkingNew;
    /**
     * Cached valet availability. Once it is set, updateDaiboButton applies it through
     * refreshDaiboState instead of requesting it again.
     */
    DaiboInfo daiboInfo;

    ImageView ivCollect;
    TextView tvCollect;

    private ImageView ivPark;//停车场的图片
    private TextView tvParkName;//停车场的名称
    private TextView tvParkingAddress;//停车场的地址
    private TextView tvRemaining;//剩余车位数
    private TextView tvPrice;//平时的价格
    private LinearLayout llCollect;//收藏
    private LinearLayout llNavi;//导航
    private TextView textSelectTime;//代泊不可用时的提示
    private LinearLayout llSetHome;//设为车位
    private LinearLayout llCarSteward;
    private CustomButton btnAutoPay;

    private CustomButton btnCharger;
    private CustomButton btnDaikeBoche;
    private CustomButton btnDb;
    private String parkingId = null;

    private String customerId = null;
    private ImageView imageService;
    private LinearLayout llDb;

    private TextView sharePriceText;
    private TextView daiboPriceText;

    /**
     * Created by checkLoginAndBinding when the customer has no mobile. CustomerInfoCallback2
     * dismisses it on success and shows it again on failure.
     */
    BindingPhoneDialog bindingPhoneDialog;

    /**
     * Sets the visibility and enabled state of the valet button. Logged-out users see the button
     * with no hour or availability check. Otherwise a lot whose canUse is not "2" hides the valet
     * row. For "2", the current time is tested against the detailed lot's begin and end times, and
     * availability is consulted only inside that window.
     */
    private void updateDaiboButton() {
        if (MobileApplication.instance.isLoggedOut()) {
            btnDb.setVisibility(View.VISIBLE);
            llDb.setVisibility(View.VISIBLE);
            textSelectTime.setVisibility(View.INVISIBLE);
        } else {
            if ("2".equals(parking.getCanUse())) {
                btnDb.setVisibility(View.VISIBLE);
                llDb.setVisibility(View.VISIBLE);
                // Only hours and minutes are compared, because the current time is formatted with
                // the same HH:mm pattern the two service times are parsed with.
                Date dt = new Date();
                String sim = parkingNew.getParkBeginTime();//停车场可以代泊的开始时间
                String sta = parkingNew.getParkEndTime();//停车场可以代泊的结束时间
                String et = DateUtils.formatDate(dt, "HH:mm");//获取当前系统的时间
                // flag stays true unless the time is found outside the window. atBoundary records
                // an exact match with begin or end and is used only when begin is before end.
                boolean flag = true;
                boolean atBoundary = false;
                Log.e(TAG, "beginTime = " + sim + " endTime =" + sta + " currentTime=" + et);
                try {
                    // Date.compareTo returns only -1, 0 or 1, so the -1/1 tests below are exact.
                    // When begin is not before end, the time counts as inside only if it is
                    // strictly after begin or strictly before end. For example, 22:00–06:00 at
                    // 23:00 or 05:00 passes.
                    if (DateUtils.parseDate(sim, "HH:mm")
                            .compareTo(DateUtils.parseDate(sta, "HH:mm")) >= 0) {
                        //当前时间不在开始结束时间范围内，则不能代泊
                        if (-1 != DateUtils.parseDate(sim, "HH:mm")
                                .compareTo(DateUtils.parseDate(et, "HH:mm"))
                                && 1 != DateUtils.parseDate(sta, "HH:mm")
                                .compareTo(DateUtils.parseDate(et, "HH:mm")))
                            flag = false;
                    } else {

                        // When begin is before end, flag becomes atBoundary once the time is at or
                        // outside either end, so only times strictly inside or exactly on a
                        // boundary stay enabled. For 08:00–20:00, 12:00 keeps true, 08:00 sets
                        // atBoundary and stays true, and 21:00 gives false.
                        if (0 == DateUtils.parseDate(sim, "HH:mm")
                                .compareTo(DateUtils.parseDate(et, "HH:mm")))
                            atBoundary = true;
                        if (0 == DateUtils.parseDate(sta, "HH:mm")
                                .compareTo(DateUtils.parseDate(et, "HH:mm")))
                            atBoundary = true;
                        //正好等于开始或结束时间时仍可代泊
                        if (-1 != DateUtils.parseDate(sim, "HH:mm")
                                .compareTo(DateUtils.parseDate(et, "HH:mm"))
                                || 1 != DateUtils.parseDate(sta, "HH:mm")
                                .compareTo(DateUtils.parseDate(et, "HH:mm")))
                            flag = atBoundary;
                    }

                    // Inside the window, cached availability is applied directly. Otherwise it is
                    // fetched once, and DaiboInfoCallback stores it and calls refreshDaiboState.
                    if (flag) {
                        Log.e(TAG, "currentTime enable");
                        if (daiboInfo != null) {
                            refreshDaiboState();
                        } else {
                            //获取是否可以代泊
                            Request.isCanPark(getActivity(), TAG, parking.getParkingId(), new DaiboInfoCallback(this));
                        }
                    } else {
                        // Outside service hours the button stays visible but disabled, and the
                        // hint text explains why.
                        Log.e(TAG, "currentTime unable");
                        //当前停车场没有在代泊服务时间段内。
                        btnDb.setEnabled(false);
                        textSelectTime.setVisibility(View.VISIBLE);
                        textSelectTime.setText(R.string.current_parking_not_inside_service_time);
                    }

                } catch (ParseException e) {
                    // An unparseable time is only logged, which leaves the button in whatever
                    // state it already had.
                    Log.e(TAG, "updateDaiboBtn e =" + e);

                }
            } else {
                // Lots without valet service remove the row from layout with GONE, while the
                // button itself is only made INVISIBLE.
                btnDb.setVisibility(View.INVISIBLE);
                llDb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The "parking" argument is required, because initViews and updateDaiboButton read parking
     * without a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("parking")) ;
            parking = getArguments().getParcelable("parking");
            parkingId = parking.getParkingId();
            // The customer is restored only when the session holds one, so without it both
            // customerInfo and customerId stay null.
            if (getSession().containsKey("customerInfo")) {
                customerInfo = (CustomerInfo) getSession().getSerializable("customerInfo");
                customerId = customerInfo.getCustomer_Id();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_parking_information, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view fields must be bound here, before onActivityCreated runs initViews and
        // initData, because both use them.
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.the_parking_information);

        initViews(savedInstanceState);

        initData(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Adds a share item with id 1, which onMenuActionSelected handles.
     */
    @Override
    protected boolean onMenuActionCreated(ActionMenu menu) {
        super.onMenuActionCreated(menu);
        menu.addMenu(1, R.string.share, R.drawable.fx, 1);
        return super.onMenuActionCreated(menu);
    }

    /**
     * The share item sends a plain-text message with the lot's name and free-space count to any
     * app that handles ACTION_SEND.
     */
    @Override
    protected boolean onMenuActionSelected(ActionMenuItem menu) {
        switch (menu.getId()) {
            case 1:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, String.format("\"%s\"小区只剩%s个停车位，赶紧下载<口袋停APP   下载地址: %s>让你停车不烦恼！", parking.getParkingName(), parking.getParkingCanUse(), "http://download.example/app"));
                intent.setType("text/plain");
                startActivity(intent);
                break;
        }
        return super.onMenuActionSelected(menu);
    }

    @Override
    protected void findViews(View view) {
        ivPark = (ImageView) view.findViewById(R.id.iv_park);
        tvParkName = (TextView) view.findViewById(R.id.tv_park_name);
        tvParkingAddress = (TextView) view.findViewById(R.id.tv_parking_address);
        tvRemaining = (TextView) view.findViewById(R.id.tv_remaining);
        textSelectTime = (TextView) view.findViewById(R.id.text_select_time);

        llCollect = (LinearLayout) view.findViewById(R.id.ll_collect);
        ivCollect = (ImageView) view.findViewById(R.id.iv_collect);
        tvCollect = (TextView) view.findViewById(R.id.tv_collect);
        llNavi = (LinearLayout) view.findViewById(R.id.ll_navi);
        llSetHome = (LinearLayout) view.findViewById(R.id.ll_set_home);
        llCarSteward = (LinearLayout) view.findViewById(R.id.ll_car_steward);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        //代泊
        btnDb = (CustomButton) view.findViewById(R.id.btn_db);

        sharePriceText = (TextView) view.findViewById(R.id.share_price_text);
        daiboPriceText = (TextView) view.findViewById(R.id.daibo_price_text);

        btnAutoPay = (CustomButton) view.findViewById(R.id.btn_auto_pay);
        btnCharger = (CustomButton) view.findViewById(R.id.btn_charger);
        btnDaikeBoche = (CustomButton) view.findViewById(R.id.btn_daike_boche);
        imageService = (ImageView) view.findViewById(R.id.image_service);
        llDb = (LinearLayout) view.findViewById(R.id.ll_db);
    }

    /**
     * Fills in what the basic parking object already has and shows the charger, valet and auto-pay
     * badges from its flags. It then either requests the detailed lot or, when parkingNew is
     * already set, refreshes from it directly.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // With no image path, the default background is shown and nothing is loaded.
        if (!TextUtils.isEmpty(parking.getParkingPath())) {
            ImageLoader.getInstance().displayImage(parking.getParkingPath(), ivPark);
        } else {
            ivPark.setImageResource(R.drawable.default_bkg);
        }

        tvParkName.setText(parking.getParkingName());
        tvParkingAddress.setText(parking.getParkingAddress());
        tvRemaining.setText(parking.getParkingCanUse());

        // The charger badge shows only for "1", and the valet badge below shows only for "2".
        if ("1".equals(parking.getIsCharge())) {
            btnCharger.setVisibility(View.VISIBLE);
        } else {
            btnCharger.setVisibility(View.GONE);

        }
        if ("2".equals(parking.getCanUse())) {
            btnDaikeBoche.setVisibility(View.VISIBLE);
        } else {
            btnDaikeBoche.setVisibility(View.GONE);

        }
        // Auto-pay is hidden only for an explicit "0", so any other value, null included, shows
        // it.
        if ("0".equals(parking.getIsAutoPay())) {
            btnAutoPay.setVisibility(View.GONE);

        } else {
            btnAutoPay.setVisibility(View.VISIBLE);

        }

        if (parkingNew == null) {
            // A missing customer sends the literal string "null" as its id, and a missing parking
            // sends an empty id.
            String customerId = customerInfo != null ? customerInfo.getCustomer_Id() : "null";
            String parkingId = parking != null ? parking.getParkingId() : "";
            Request.getParking(getActivity(), TAG, parkingId, customerId, new ParkingInfoLoadCallback(this));
        } else {
            refreshParkingDetail();

        }

    }

    /**
     * Called from initViews when details are already held and from ParkingInfoLoadCallback after
     * loading, so it needs parkingNew to be set.
     */
    final void refreshParkingDetail() {
        /**
         * 获取收藏状态。
         */
        if ("1".equals(parkingNew.getIsCollection())) {
            isCollected = true;
            ivCollect.setImageResource(R.drawable.star);
            tvCollect.setText(R.string.yi_collection);
        } else {
            // Any value other than "1", null included, shows the not-collected star.
            isCollected = false;
            ivCollect.setImageResource(R.drawable.starh);
            tvCollect.setText(R.string.collection);
        }

        tvPrice.setText(parkingNew.getPeacetimePrice());

        sharePriceText.setText(parkingNew.getSharePriceComment());
        daiboPriceText.setText(parkingNew.getParkPriceComment());

        /**
         * 检测是否可以代泊。
         */
        updateDaiboButton();
    }

    /**
     * Enables the valet button only when both counts parse to numbers above zero and the
     * service-full flag is "0". For example, a parker count of "3" with free spaces "0" disables
     * it and shows the full-today hint. Without daiboInfo it does nothing.
     */
    final void refreshDaiboState() {
        if (null != daiboInfo) {
            try {
                int quickCount = Integer.valueOf(daiboInfo.getParkerCount());
                int parkingCount = Integer.valueOf(daiboInfo.getTargetParkingCanUseCount());

                if (quickCount > 0 && parkingCount > 0 && daiboInfo.getParkServiceIsFull().equals("0")) {
                    btnDb.setEnabled(true);
                    textSelectTime.setVisibility(View.INVISIBLE);

                } else {
                    btnDb.setEnabled(false);
                    textSelectTime.setVisibility(View.VISIBLE);
                    textSelectTime.setText(R.string.today_daibo_service_full);
                }

            } catch (NumberFormatException e) {
                // Non-numeric counts are only logged and leave the button unchanged.
                Log.e(TAG, "NumberFormatException e =" + e);
            }
        }

    }

    /**
     * Attaches the click handlers after the views exist, and each listener keeps a reference to
     * this fragment.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        btnDb.setOnClickListener(new CarListClickListener(this));
        imageService.setOnClickListener(new ServiceClickListener5(this));
        llCollect.setOnClickListener(new CollectionClickListener(this));
        llNavi.setOnClickListener(new NavigateClickListener(this));
        llSetHome.setOnClickListener(new StopCarTypeClickListener(this));
        llCarSteward.setOnClickListener(new HomeParkingClickListener(this));
    }


    /**
     * Returns true when the caller must stop because a prompt was shown. That is the login dialog
     * for logged-out users, or the binding-phone dialog when the stored customer has no mobile. It
     * returns false when the user may go on, including when the user is logged in but no
     * customerInfo is stored.
     */
    final boolean checkLoginAndBinding() {
        if (MobileApplication.instance.isLoggedOut()) {
            CommonDialog commonDialog = CommonDialog.creatDialog(getActivity());
            commonDialog.setMessage(R.string.use_function_need_login_go_to_login_);
            commonDialog.setLeftButtonInfo(getString(R.string.confirm), new LoginDialogClickListener(this));
            commonDialog.setRightButtonInfo(getString(R.string.cancel), null);
            commonDialog.show();
            return true;
        } else if (customerInfo != null) {
            if (TextUtils.isEmpty(customerInfo.getCustomer_mobile())) {
                bindingPhoneDialog = BindingPhoneDialog.create(getActivity());
                bindingPhoneDialog.showDialog(customerInfo.getCustomer_nickname());
                // The binding dialog ignores back and outside taps, so the user must submit a
                // phone number, which BindingPhonePaymentListener handles.
                bindingPhoneDialog.setCancelable(false);
                bindingPhoneDialog.setCanceledOnTouchOutside(false);
                bindingPhoneDialog.setPayment(new BindingPhonePaymentListener(this));
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }


    /**
     * Opens the valet time picker for the given car. Its submit listener closes the picker and
     * calls createDaiboOrder with quick type "0".
     */
    void showDaiboSettingDialog(CarList carList) {
        DaiboSettingDialog daiboSettingDialog = DaiboSettingDialog.create(getActivity());
        daiboSettingDialog.showDialog(parking, parkingNew);
        daiboSettingDialog.setOnSubmitClickListener(new DaiboSettingSubmitListener(this, daiboSettingDialog, carList));

    }


    /**
     * Called with "1" or "2" from the stop-car-type dialog buttons. It does nothing without a
     * parking and sends "null" as the customer id when none is stored.
     */
    void setDefaultScan(String defaultPosition) {
        if (parking != null) {
            String customerId = customerInfo != null ? customerInfo.getCustomer_Id() : "null";
            String parkingId = parking != null ? parking.getParkingId() : "";
            Request.seDefaultScan(getActivity(), TAG, customerId, parkingId, defaultPosition, new SetParkingTask(this, defaultPosition));
        }
    }

    /**
     * Needs non-null customerInfo and carList. The times, display text and car are also handed to
     * DaiboOrderCallback so its dialogs can show them and resend the order.
     */
    void createDaiboOrder(String giveCarTime, String getCarTime, String textTime, String quickType, CarList carList) {
        Request.createDaiboOrder(getActivity(), TAG, customerInfo.getCustomer_Id(), carList.getCar_number(), parking.getParkingId(), "12", giveCarTime, getCarTime, quickType, new DaiboOrderCallback(this, textTime, carList, giveCarTime, getCarTime));

    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Sends the registration used by the binding-phone dialog, and CustomerInfoCallback2 updates
     * customerInfo from the reply.
     */
    public void registerByOther(String openId, String nickname, String avatar, String unionId, String registSource) {
        Request.registByOther(getContext(), TAG, openId, nickname, avatar, unionId, registSource, new CustomerInfoCallback2(this));

    }
}
