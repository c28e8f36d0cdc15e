/*
 * Runs the home screen: a two-page pager for a home and an office parking slot, kept in step with
 * a radio group and a card showing the selected slot, plus shortcuts that open other fragments
 * with a slot as argument. onCreate reads the customer from the session, and onViewCreated clears
 * the slots and binds views. Then onActivityCreated calls initViews before initData, which start
 * network requests whose callback classes write back into the package-private fields and views.
 * onPageSelected keeps pageIndex, currentParking and currentDetail matched to the visible page.
 */
package app.parking;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.tracking.SessionUtil;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.ParkDetail;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.model.RedCirlceInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.service.LocalServiceManager;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.PromptDialog;
import com.lorrato.pshare.view.button.CustomButton;
import com.google.zxing.client.android.CaptureActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;

import mobi.brisatia.mobile.actionbar.ActionMenu;
import mobi.brisatia.mobile.actionbar.ActionMenuItem;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;
import mobi.brisatia.mobile.logging.Log;
import mobi.brisatia.mobile.service.session.SessionService;

/**
 * @Description: 首页
 */
public class HomeFragment extends BaseContentFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * These are the pager positions, also used as page indexes in onClick and initData. They must
     * match the order of pageBackgrounds, where index 0 is home and 1 is office.
     */
    final static private int HOME_INDEX = 0;
    final static private int OFFICE_INDEX = 1;
    private ImageView requestParkView, searchStallView;
    ImageView locationView;
    private ImageView callStewardView;
    ImageView editHomeView, addView;
    /**
     * This is the card above the pager. Its background switches between the home and office
     * drawables when the page changes.
     */
    private RelativeLayout parkLayout;
    /**
     * Clickable only while the shown slot is empty, so a tap opens HomeParkingFragment to add one.
     */
    RelativeLayout addLayout;
    TextView noticeTitle;
    private TextView parkNameView;
    private RadioGroup siteGroup;
    private RadioButton homeRadio, officeRadio;
    private ViewPager homePager;
    private Button payButton;
    private SessionService sessionService;
    /**
     * Starts on the home page, is reset to it in initViews and otherwise changes only in
     * onPageSelected.
     */
    int pageIndex = 0;
    private Bundle args = new Bundle();
    /**
     * Holds one background drawable per pager page. ParkPagerAdapter uses its length as the page
     * count, so there are always two pages.
     */
    private int[] pageBackgrounds = new int[2];
    /**
     * Feature buttons whose visibility follows the shown slot's isCharge, canUse and isAutoPay
     * values.
     */
    CustomButton chargerButton, proxyParkButton, autoPayButton;
    /**
     * currentParking tracks the slot of the selected page. The home and office slots are cleared
     * in onViewCreated and onDestroy and, for visitors, reloaded from local files in initData.
     */
    Parking currentParking, homeParking, officeParking;
    /**
     * Read from the session in onCreate, or again in onCreateView. While it is null, the detail,
     * index, alias, red-dot and count requests are all skipped.
     */
    CustomerInfo customerInfo;
    TextView remainingView;
    private ParkDetail currentDetail;
    /**
     * Filled by HomeParkCallback and OfficeParkCallback when their detail requests return. onClick
     * passes them to ParkingMapFragment under the parkDetail key.
     */
    ParkDetail homeDetail, officeDetail;
    //0代表没有 页面红点
    int redDotCount = -1;

    /**
     * Reads the signed-in customer from the session. On first launch it shows a non-cancellable
     * prompt, then records in the activity's private preferences that the prompt was shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionService = MobileApplication.instance.getSession();
        if (app.getSession() != null && app.getSession().containsKey("customerInfo")) {
            customerInfo = (CustomerInfo) app.getSession().getSerializable("customerInfo");
            if (customerInfo != null) {
                if (!TextUtils.isEmpty(customerInfo.getCustomer_head())) {
                    MobileApplication.instance.setCustomerHead(customerInfo.getCustomer_head());
                }
                // A null id becomes an empty string before it is passed on.
                String customerId = customerInfo.getCustomer_Id() == null ? "" : customerInfo.getCustomer_Id();
                MobclickAgent.c(customerId);
            }
        }
        // 第一次安装运行app时弹对话框，以后不弹
        SharedPreferences preferences = getActivity().getPreferences(Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The stored flag wins. Until something is stored, the app-wide first-launch flag is used
        // as the default.
        boolean isFirstInstall = preferences.getBoolean("first", MobileApplication.instance.isFirstLaunch());
        if (isFirstInstall) {
            PromptDialog promptDialog = PromptDialog.create(getActivity());
            promptDialog.showDialog();
            promptDialog.setCancelable(false);
            // The app flag is cleared first, so false is what gets stored and later launches skip
            // the prompt.
            MobileApplication.instance.setFirstLaunch(false);
            editor.putBoolean("first", MobileApplication.instance.isFirstLaunch());
            // 提交
            editor.commit();
        }
    }

    /**
     * Retries the session lookup in case onCreate found no customer, then inflates the layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (customerInfo == null) {
            Log.e(TAG, "===devuser 1");
            if (app.getSession() != null && app.getSession().containsKey("customerInfo")) {
                customerInfo = (CustomerInfo) app.getSession().getSerializable("customerInfo");
                Log.e(TAG, "===devuser 2" + customerInfo.getCustomer_Id());
            }
        }
        return inflater.inflate(R.layout.fragment_test_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing the slots before binding views means a recreated view starts with no home or
        // office slot until initData reloads them.
        clearParkings();
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first. It resets pageIndex to the home page, and initData then uses
        // pageIndex to pick currentParking.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearParkings();
    }

    /**
     * Binds the widgets and sets up the pager. pageBackgrounds is filled before the adapter is
     * set, because instantiateItem reads its entries.
     */
    @Override
    protected void findViews(View view) {
        noticeTitle = (TextView) view.findViewById(R.id.tv_notice_title);
        editHomeView = (ImageView) view.findViewById(R.id.iv_edit_homepage);
        addView = (ImageView) view.findViewById(R.id.iv_add);
        addLayout = (RelativeLayout) view.findViewById(R.id.ll_add);
        parkNameView = (TextView) view.findViewById(R.id.tv_park_name);
        remainingView = (TextView) view.findViewById(R.id.tv_remaining);
        siteGroup = (RadioGroup) view.findViewById(R.id.rg_site);
        homeRadio = (RadioButton) view.findViewById(R.id.btn_home);
        officeRadio = (RadioButton) view.findViewById(R.id.btn_office);
        parkLayout = (RelativeLayout) view.findViewById(R.id.rl_park);
        callStewardView = (ImageView) view.findViewById(R.id.rl_callsteward);
        requestParkView = (ImageView) view.findViewById(R.id.rl_requestpark);
        searchStallView = (ImageView) view.findViewById(R.id.rl_searchstall);
        chargerButton = (CustomButton) view.findViewById(R.id.btn_charger);
        proxyParkButton = (CustomButton) view.findViewById(R.id.btn_daike_boche);
        payButton = (Button) view.findViewById(R.id.pay_btn);


        pageBackgrounds[0] = R.drawable.home;
        pageBackgrounds[1] = R.drawable.office;
        homePager = (ViewPager) view.findViewById(R.id.vp_homemain);
        ParkPagerAdapter adapter = new ParkPagerAdapter();
        homePager.setAdapter(adapter);
        // The fragment itself receives page changes, which are routed to onPageSelected.
        homePager.addOnPageChangeListener(this);
        locationView = (ImageView) view.findViewById(R.id.iv_location);
        autoPayButton = (CustomButton) view.findViewById(R.id.btn_auto_pay);
    }

    /**
     * Requests an ad unless one is already marked shown, and registers the customer's alias and
     * tags. It then selects the home page, wires the click listeners and picks the action-bar
     * icon.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // AdvertiseCallback sets this app-wide flag once it gets an ad with an image, so later
        // visits skip the request.
        if (!MobileApplication.instance.isAdvertiseShown()) {
        	Request.adverList(getActivity(), TAG, new AdvertiseCallback(this));
        }

        // The tag set always holds the single tag "customer". The alias falls back to an empty
        // string when the id is empty.
        Set<String> set = new HashSet<String>();
        set.add("customer");
        if (customerInfo != null) {
            String customerId = "";
            if (!TextUtils.isEmpty(customerInfo.getCustomer_Id())) {
                customerId = customerInfo.getCustomer_Id();
            }
            SessionUtil.setAliasAndTags(getActivity(), customerId, set, new JPushTagCallback(this));
        }
        // Checks home and resets pageIndex to 0 to match the pager, which starts on home.
        pageIndex = HOME_INDEX;
        siteGroup.check(R.id.btn_home);
        homeRadio.setOnClickListener(this);
        officeRadio.setOnClickListener(this);
        callStewardView.setOnClickListener(this);
        requestParkView.setOnClickListener(this);
        searchStallView.setOnClickListener(this);
        parkLayout.setOnClickListener(this);

        addLayout.setOnClickListener(this);
        editHomeView.setOnClickListener(this);
        payButton.setOnClickListener(this);
        setTitle(getActivity().getResources().getString(R.string.app_name));
        // With a customer and the dot marked read, the server is asked for a fresh count. With a
        // customer and the dot unread, homepager_user_r is shown directly. Without a customer,
        // homepager_user is used.
        if (customerInfo != null) {
            if (MobileApplication.instance.isRedDotRead()) {
                loadRedDot();
            } else {
                Log.e(TAG, "=====222222");
                setActionBarIcon(R.drawable.homepager_user_r);
            }
        } else {
            Log.e(TAG, "=====11111111");
            setActionBarIcon(R.drawable.homepager_user);
        }
    }


    /**
     * Called only when customerInfo is non-null, because its id is read directly. RedDotCallback
     * sets the icon when the request starts and again when the count arrives.
     */
    private void loadRedDot() {
        Request.getQueryRedDot(getActivity(), TAG, customerInfo.getCustomer_Id(), new RedDotCallback(this));
    }

    /**
     * Sets the up-indicator icon. R.drawable.left_head is always passed as the second drawable.
     */
    void setActionBarIcon(int resId) {
        Log.e(TAG, "=====updateActionBar");
        getCustomActionBar().setCustomHomeAsUpIndicator(resId, R.drawable.left_head);
    }

    /**
     * Builds the non-cancellable prompt used when no usable slot exists. Callers may replace the
     * default message with setMessage afterwards.
     */
    private CommonDialog createParkDialog() {
        CommonDialog commonDialog = CommonDialog.creatDialog(getContext());
        commonDialog.setMessage(R.string.dialog_message_park);
        commonDialog.setCancelable(false);
        commonDialog.setCenterButtonInfo(getActivity().getResources().getString(R.string.common_dialog_confirm),
                new ConfirmClickListener(this));
        return commonDialog;
    }

    /**
     * Starts the notice request, then loads the slots. Visitors read both slots from local files,
     * save their ids under keys "1" and "2", draw the card for the slot at pageIndex and fetch
     * each slot's detail. Other users ask the server for index data instead. Finally it checks for
     * updates when enabled and requests the pay-button counts.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Request.getIndexMessage(getActivity(), TAG, new IndexMessageCallback(this));
        // Cleared so a slot from an earlier view does not linger. For visitors, the switch below
        // sets it again.
        currentParking = null;
        currentDetail = null;

        if (MobileApplication.instance.isLoginVisitor()) {
            // 游客
            Log.e(TAG, "isLoginVisitorFlag");
            homeParking = MobileApplication.instance.readParking("home_file_name");
            if (homeParking != null) {
                MobileApplication.instance.saveParkingId(homeParking.getParkingId(), "1");
            } else {
                // When the slot is missing, an empty id is saved, replacing any earlier id for
                // that key.
                MobileApplication.instance.saveParkingId("", "1");
            }

            officeParking = MobileApplication.instance.readParking("office_file_name");
            if (officeParking != null) {
                MobileApplication.instance.saveParkingId(officeParking.getParkingId(), "2");
            } else {
                MobileApplication.instance.saveParkingId("", "2");
            }
            // After initViews, pageIndex is the home index, so this normally picks homeParking.
            switch (pageIndex) {
                case HOME_INDEX:
                    currentParking = homeParking;
                    break;
                case OFFICE_INDEX:
                    currentParking = officeParking;
                    break;
            }
            // This follows the same rules as showParking. The charger button shows only for
            // isCharge "1" and the proxy-park button only for canUse "2". Auto-pay is hidden only
            // for isAutoPay "0", so a null value still shows it.
            if (currentParking != null) {
                editHomeView.setVisibility(View.VISIBLE);
                addView.setVisibility(View.GONE);
                locationView.setVisibility(View.VISIBLE);
                addLayout.setClickable(false);
                setParkName(currentParking.getParkingName(), R.color.dark_gray);
                remainingView.setText(currentParking.getParkingCanUse());
                if ("1".equals(currentParking.getIsCharge())) {
                    chargerButton.setVisibility(View.VISIBLE);
                } else {
                    chargerButton.setVisibility(View.GONE);
                }
                if ("2".equals(currentParking.getCanUse())) {
                    proxyParkButton.setVisibility(View.VISIBLE);
                } else {
                    proxyParkButton.setVisibility(View.GONE);
                }
                if ("0".equals(currentParking.getIsAutoPay())) {
                    autoPayButton.setVisibility(View.GONE);
                } else {
                    autoPayButton.setVisibility(View.VISIBLE);
                }
            }
            // When neither slot exists, the add prompt is shown. When only the other page's slot
            // exists, the card keeps its inflated state.
            if (homeParking == null && officeParking == null) {
                editHomeView.setVisibility(View.GONE);
                addView.setVisibility(View.VISIBLE);
                addLayout.setClickable(true);
                chargerButton.setVisibility(View.GONE);
                proxyParkButton.setVisibility(View.GONE);
                autoPayButton.setVisibility(View.GONE);
            }
            // Detail requests need a customer. Each result lands in homeDetail or officeDetail
            // through its own callback.
            if (homeParking != null && customerInfo != null) {
                String customerId = "";
                if (!TextUtils.isEmpty(customerInfo.getCustomer_Id())) {
                    customerId = customerInfo.getCustomer_Id();
                }
                Request.getParkingInfoDetail(getActivity(), TAG, customerId, homeParking.getParkingId(), new HomeParkCallback(this));
            }
            if (officeParking != null && customerInfo != null) {
                String customerId = "";
                if (!TextUtils.isEmpty(customerInfo.getCustomer_Id())) {
                    customerId = customerInfo.getCustomer_Id();
                }
                Request.getParkingInfoDetail(getActivity(), TAG, customerId, officeParking.getParkingId(), new OfficeParkCallback(this));
            }
        } else {
            Log.e(TAG, "tester 1");


            if (customerInfo != null) {
                Log.e(TAG, "tester 2");
                String customerId = "";
                if (!TextUtils.isEmpty(customerInfo.getCustomer_Id())) {
                    customerId = customerInfo.getCustomer_Id();
                }
                Log.e(TAG, "tester 3");
                // For non-visitors, ParkingListCallback handles the reply.
                Request.indexShow(getActivity(), TAG, customerId, new ParkingListCallback(this));
            }
        }

        if (MobileApplication.instance.isCheckUpdate()) {
            // The session type is sent as a string, together with the fixed string "default".
            Request.updateVesionVerity(getActivity(), TAG, String.valueOf(LocalServiceManager.peekInstance().getSessionType()), "default", new VersionUpdateCallback(this));

        }
        if (customerInfo != null) {
            String customerId = "";
            if (!TextUtils.isEmpty(customerInfo.getCustomer_Id())) {
                customerId = customerInfo.getCustomer_Id();
            }
            // RedCircleCallback stores the counts app-wide and then calls updatePayButton.
            Request.selectCount(getActivity(), TAG, customerId, new RedCircleCallback(this));
        }
    }

    /**
     * Highlights the pay button when the stored counts add up to more than zero. For example,
     * paker 0, monthly 1 and equity 2 give 3, so pay_bgn_r is used; all zeros give pay_bgn.
     */
    final void updatePayButton() {
        RedCirlceInfo info = MobileApplication.instance.getRedCircleInfo();
        int pakerNum = info.getPaker();
        int count = info.getMonthly() + info.getEquity();
        if (count + pakerNum > 0) {
            payButton.setBackgroundResource(R.drawable.pay_bgn_r);
        } else {
            payButton.setBackgroundResource(R.drawable.pay_bgn);
        }
    }

    /**
     * Does nothing while parkNameView is still null, which is the case before findViews has run.
     */
    final void setParkName(String string, int resId) {
        if (parkNameView != null) {
            ColorStateList colorStateList;
            colorStateList = getActivity().getResources().getColorStateList(resId);
            parkNameView.setText(string);
            parkNameView.setTextColor(colorStateList);
        }
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    /**
     * The up button opens QuickPayFragment under the tag "UserCenterFragment" and reports the
     * event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        replaceFragment(QuickPayFragment.class, "UserCenterFragment", null);
        return true;
    }

    @Override
    protected boolean onMenuActionCreated(ActionMenu menu) {
        super.onMenuActionCreated(menu);
        // Adds the scan entry with id 1, which onMenuActionSelected matches.
        menu.addMenu(1, R.string.saoyisao, R.drawable.richscan, 1);
        return true;
    }

    @Override
    public boolean onMenuActionSelected(ActionMenuItem item) {
        switch (item.getId()) {
            case 1:
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                // Uses request code 1. onActivityResult only hands the result to the superclass.
                startActivityForResult(intent, 1);
                break;
        }
        return super.onMenuActionSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Routes each clicked view to its target fragment, using pageIndex and the two slots to choose
     * what to pass.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_park:
                // If the current page has a slot, its info screen opens; otherwise the user goes
                // to the screen for setting one.
                if (currentParking != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("parking", currentParking);
                    replaceFragment(ParkingInfoFragment.class, bundle);
                } else {
                    replaceFragment(HomeParkingFragment.class);
                }
                break;
            // The radio buttons only move the pager. onPageSelected then updates pageIndex and the
            // card.
            case R.id.btn_home:
                homePager.setCurrentItem(HOME_INDEX);
                break;
            case R.id.btn_office:
                homePager.setCurrentItem(OFFICE_INDEX);
                break;
            case R.id.ll_add:
                replaceFragment(HomeParkingFragment.class);
                break;
            case R.id.iv_edit_homepage:
                replaceFragment(HomeParkingFragment.class);
                break;
            case R.id.rl_searchstall:
                // The "parking" key holds the selected slot and the other slot is added when
                // present. The slot's detail can still be null if its detail request has not returned.
                if (currentParking != null) {
                    switch (pageIndex) {
                        case HOME_INDEX:
                            if (homeParking != null) {
                                Bundle args = new Bundle();
                                args.putParcelable("parkDetail", homeDetail);
                                args.putParcelable("parking", homeParking);
                                args.putParcelable("homeParking", homeParking);
                                if (officeParking != null) {
                                    args.putParcelable("officeParking", officeParking);
                                }
                                replaceFragment(ParkingMapFragment.class, args);
                            }
                            break;
                        case OFFICE_INDEX:
                            if (officeParking != null) {
                                Bundle args = new Bundle();
                                args.putParcelable("parkDetail", officeDetail);
                                args.putParcelable("parking", officeParking);
                                args.putParcelable("officeParking", officeParking);
                                if (homeParking != null) {
                                    args.putParcelable("homeParking", homeParking);
                                }
                                replaceFragment(ParkingMapFragment.class, args);
                            }
                            break;
                    }
                } else {
                    // With no slot selected, the map opens without arguments.
                    replaceFragment(ParkingMapFragment.class);
                }
                break;
            case R.id.rl_requestpark:
                // The page's slot opens only when its canUse is "2". A missing slot gets the
                // dialog with the set-home message, and any other value keeps the dialog's default
                // message.
                switch (pageIndex) {
                    case HOME_INDEX:
                        if (homeParking != null && homeParking.getCanUse().equals("2")) {
                            Bundle arg = new Bundle();
                            arg.putParcelable("parking", homeParking);
                            replaceFragment(ParkingInfoFragment.class, arg);
                        } else if (homeParking == null) {
                            createParkDialog().setMessage(getActivity().getString(R.string.please_set_home_park_));
                        } else {
                            createParkDialog();
                        }
                        break;
                    case OFFICE_INDEX:
                        if (officeParking != null && officeParking.getCanUse().equals("2")) {
                            Bundle args = new Bundle();
                            args.putParcelable("parking", officeParking);
                            replaceFragment(ParkingInfoFragment.class, args);
                        } else if (officeParking == null) {
                            createParkDialog().setMessage(getString(R.string.please_set_home_park_));
                        } else {
                            createParkDialog();
                        }
                        break;
                }
                break;
            case R.id.rl_callsteward:
                // Prefers the slot on the current page, then falls back to home, then office. For
                // example, on the office page with only a home slot, the first two checks fail and
                // homeParking is passed.
                Parking parkStart = null;
                if (homeParking != null&&pageIndex==0) {
                    parkStart = homeParking;
                }
                if (officeParking != null&&pageIndex==1) {
                    parkStart = officeParking;
                }

                if (parkStart == null&&homeParking!=null) {
                    parkStart = homeParking;
                }
                if (parkStart == null&&officeParking!=null) {
                    parkStart = officeParking;
                }
                if (parkStart == null) {
                    createParkDialog().setMessage(getActivity().getString(R.string.please_set_home_park_));
                } else {
                    Bundle arg = new Bundle();
                    // The chosen slot always goes under the homeParking key, even when it is the
                    // office slot.
                    arg.putParcelable("homeParking", parkStart);
                    replaceFragment(CarStewardFragment.class, arg);
                }
                break;
            case R.id.pay_btn:
                replaceFragment(QuickPaymentFragment.class);
                break;
        }
    }

    @Override
    public boolean isCleanStack() {
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Keeps the radio group, card background, pageIndex, currentParking and currentDetail in step
     * with the page, then redraws the card. Positions other than 0 and 1 are ignored.
     */
    @Override
    public void onPageSelected(int tab) {
        switch (tab) {
            case HOME_INDEX:
                homeRadio.setChecked(true);
                parkLayout.setBackgroundResource(R.drawable.home);
                pageIndex = HOME_INDEX;
                currentParking = homeParking;
                currentDetail = homeDetail;
                showParking(homeParking);
                break;
            case OFFICE_INDEX:
                officeRadio.setChecked(true);
                parkLayout.setBackgroundResource(R.drawable.office);
                pageIndex = OFFICE_INDEX;
                currentParking = officeParking;
                currentDetail = officeDetail;
                showParking(officeParking);
                break;
        }
    }

    /**
     * Redraws the card for a slot. A slot shows its name, free count and feature buttons. A null
     * slot shows the placeholder name in light_white, "--" as the count, and the add prompt.
     */
    private void showParking(Parking parking){
        if (parking!= null) {
            setParkName(parking.getParkingName(), R.color.dark_gray);
            remainingView.setText(parking.getParkingCanUse());
            editHomeView.setVisibility(View.VISIBLE);
            addView.setVisibility(View.GONE);
            locationView.setVisibility(View.VISIBLE);
            addLayout.setClickable(false);
            if ("1".equals(parking.getIsCharge())) {
                chargerButton.setVisibility(View.VISIBLE);
            } else {
                chargerButton.setVisibility(View.GONE);
            }
            if ("2".equals(parking.getCanUse())) {
                proxyParkButton.setVisibility(View.VISIBLE);
            } else {
                proxyParkButton.setVisibility(View.GONE);
            }
            if ("0".equals(currentParking.getIsAutoPay())) {
                autoPayButton.setVisibility(View.GONE);
            } else {
                autoPayButton.setVisibility(View.VISIBLE);
            }
        } else{
            setParkName(getString(R.string.tv_park_name), R.color.light_white);
            remainingView.setText("--");
            editHomeView.setVisibility(View.GONE);
            addView.setVisibility(View.VISIBLE);
            locationView.setVisibility(View.GONE);
            addLayout.setClickable(true);
            chargerButton.setVisibility(View.GONE);
            proxyParkButton.setVisibility(View.GONE);
            autoPayButton.setVisibility(View.GONE);
        }
    }

    /**
     * Clears only the two slots; currentParking and both details keep their values.
     */
    private void clearParkings() {
        homeParking = null;
        officeParking = null;
    }

    /**
     * Supplies one plain ImageView per entry in pageBackgrounds, and each page forwards its clicks
     * to ParkingSlotClickListener.
     */
    class ParkPagerAdapter extends PagerAdapter {
        final HomeFragment homeFragment = HomeFragment.this;
        /**
         * One params object, filling the pager, is shared by all pages.
         */
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        @Override
        public int getCount() {
            return pageBackgrounds.length;
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            // Each page object is its own view, so an identity comparison is enough.
            return v == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes a page the pager no longer keeps.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(getActivity());
            view.setOnClickListener(new ParkingSlotClickListener(this));
            view.setLayoutParams(layoutParams);
            view.setBackgroundResource(pageBackgrounds[position]);
            container.addView(view);
            return view;
        }
    }
}
