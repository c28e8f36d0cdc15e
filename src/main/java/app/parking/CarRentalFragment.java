/*
 * Car-rental screen that shows up to three regular rental offers and one hourly offer fetched from
 * the server, and wires four buttons to their listeners. initViews asks the server only while
 * rentals is null; RentalCallback stores the reply in rentals and calls updateRentalViews, and
 * when rentals is already set the views are filled from it without a request. updateRentalViews
 * also records the hourly offer's jumpUrl. The customer id comes from the session in onCreate and
 * stays null when the session has no customer.
 */
package app.parking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CarRental;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.model.ThreeCarRental;
import com.lorrato.pshare.model.TwoCarRental;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.button.CustomButton;

import java.util.List;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * 租车
 */
public class CarRentalFragment extends BaseContentFragment {
    private TextView conventionalAreaTitle;
    private TextView newEnergyTitle;
    private TextView conventionalDescribe;
    private TextView newEnergyDescribe;
    private ImageView economicPicture;
    private ImageView businessPicture;
    private ImageView datePicture;
    private ImageView newEnergyPicture;
    private TextView economicName;
    private TextView businessName;
    private TextView dateName;
    private TextView economicPrice;
    private TextView businessPrice;
    private TextView datePrice;
    private TextView newEnergyPrice;
    private CustomButton economicCallButton;
    private CustomButton businessCallButton;
    private CustomButton dateCallButton;
    private CustomButton placeOrderButton;
    private CustomerInfo customerInfo;
    private String customerId;
    /**
     * Last offers received; null until RentalCallback fills it, and while null initViews sends a
     * request.
     */
    ThreeCarRental rentals;
    private ImageLoader imageLoader;
    /**
     * Link of the first hourly offer, set by updateRentalViews; it stays null until a reply with
     * an hourly entry arrives.
     */
    String jumpUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing session data leaves both customerInfo and customerId null.
        if (getSession().containsKey("customerInfo")) {
            customerInfo = (CustomerInfo) getSession().getSerializable(
                    "customerInfo");
            if (customerInfo != null)
                customerId = customerInfo.getCustomer_Id();
        }
        // 初始化图片加载引擎
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_car_rental, container,
                false);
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
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        conventionalAreaTitle = (TextView) view
                .findViewById(R.id.text_conventional_rental_area);
        newEnergyTitle = (TextView) view.findViewById(R.id.text_new_energy);
        conventionalDescribe = (TextView) view
                .findViewById(R.id.text_conventional_describe);
        newEnergyDescribe = (TextView) view
                .findViewById(R.id.text_new_energy_describe);
        economicPicture = (ImageView) view
                .findViewById(R.id.image_economic_picture);
        businessPicture = (ImageView) view
                .findViewById(R.id.image_business_picture);
        datePicture = (ImageView) view.findViewById(R.id.image_date_picture);
        newEnergyPicture = (ImageView) view
                .findViewById(R.id.image_new_energy_picture);
        economicName = (TextView) view.findViewById(R.id.text_economic_name);
        businessName = (TextView) view.findViewById(R.id.text_business_name);
        dateName = (TextView) view.findViewById(R.id.text_date_name);
        economicPrice = (TextView) view.findViewById(R.id.text_economic_price);
        businessPrice = (TextView) view.findViewById(R.id.text_business_price);
        datePrice = (TextView) view.findViewById(R.id.text_date_price);
        newEnergyPrice = (TextView) view.findViewById(R.id.text_new_energy_price);
        economicCallButton = (CustomButton) view
                .findViewById(R.id.btn_economic_call);
        businessCallButton = (CustomButton) view
                .findViewById(R.id.btn_business_call);
        dateCallButton = (CustomButton) view.findViewById(R.id.btn_date_call);
        placeOrderButton = (CustomButton) view
                .findViewById(R.id.btn_place_order);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.car_rental);
        // ---------------------租车请求----------------------------------
        if (rentals == null) {
            // No offers are held yet, so the server is asked, and RentalCallback fills the views
            // when the reply arrives.
            Request.getCarRentList(getActivity(), TAG, new RentalCallback(this));
        } else {
            // Offers already held, for example when the view is rebuilt while the fragment
            // survives, are shown again without a new request.
            updateRentalViews();
        }

    }

    /**
     * Requires rentals to be non-null, which both callers ensure. The regular and hourly parts are
     * each skipped when null, and views not reached keep their previous content.
     */
    final void updateRentalViews() {
        // 加载数据
        TwoCarRental commonRent = rentals.getCommonRent();// 常规地区
        TwoCarRental timeRent = rentals.getTimeRent();// 时租
        if (commonRent != null) {
            String conventionalTitle = commonRent.getTitle();
            List<CarRental> carList = commonRent.getCarList();
            if (conventionalTitle != null) {
                // The five leading spaces indent the description text.
                conventionalDescribe.setText("     " + conventionalTitle);
            }
            if (carList != null) {
                // Each index is checked against the size, so a list of two fills the economic and
                // business slots and leaves the date slot unchanged; slots follow list order.
                CarRental rantal1 = carList.size() > 0 ? carList.get(0) : null;
                CarRental rantal2 = carList.size() > 1 ? carList.get(1) : null;
                CarRental rantal3 = carList.size() > 2 ? carList.get(2) : null;
                // A missing or null entry leaves its slot with the layout's defaults.
                if (rantal1 != null) {
                    // An image loads only for a non-empty path; otherwise the slot keeps whatever
                    // image it already had.
                    if (!TextUtils.isEmpty(rantal1.getImagePath())) {
                        imageLoader.displayImage(rantal1.getImagePath(),
                                economicPicture);
                    }

                    economicName.setText(rantal1.getName());
                    // The price gets the 元起 suffix, so a price of 99 shows "99元起".
                    economicPrice.setText(rantal1.getPrice() + "元起");
                }
                if (rantal2 != null) {
                    if (!TextUtils.isEmpty(rantal2.getImagePath())) {
                        imageLoader.displayImage(rantal2.getImagePath(),
                                businessPicture);
                    }
                    businessName.setText(rantal2.getName());
                    businessPrice.setText(rantal2.getPrice() + "元起");
                }
                if (rantal3 != null) {
                    if (!TextUtils.isEmpty(rantal3.getImagePath())) {
                        imageLoader.displayImage(rantal3.getImagePath(),
                                datePicture);
                    }
                    dateName.setText(rantal3.getName());
                    datePrice.setText(rantal3.getPrice() + "元起");
                }
            }
        }
        if (timeRent != null) {
            // A null title leaves the hourly description unchanged.
            String timeTitle = timeRent.getTitle();
            if (timeTitle != null) {
                newEnergyDescribe.setText("     " + timeTitle);
            }
            List<CarRental> carList = timeRent.getCarList();
            if (carList != null) {
                // Only the first hourly entry is shown; an empty list leaves the slot as it is.
                CarRental rantal = carList.isEmpty() ? null : carList.get(0);
                if (rantal != null) {
                    if (!TextUtils.isEmpty(rantal.getImagePath())) {
                        imageLoader.displayImage(rantal.getImagePath(),
                                newEnergyPicture);
                    }

                    // The hourly price gets the 每小时 prefix, so 15 shows "每小时15元起"; the hourly name
                    // is never set.
                    newEnergyPrice.setText("每小时" + rantal.getPrice() + "元起");
                    // Recorded only when an hourly entry exists, so an older value survives a
                    // reply without one.
                    jumpUrl = rantal.getJumpUrl();
                }
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Button names do not match their handlers: the economic button calls service, the
        // business button rents, the date button refreshes, and place order opens the web link
        // listener.
        economicCallButton.setOnClickListener(new CallServiceClickListener(this));
        businessCallButton.setOnClickListener(new RentalClickListener(this));
        dateCallButton.setOnClickListener(new RentalRefreshClickListener(this));
        placeOrderButton.setOnClickListener(new WebLinkClickListener(this));
    }

    /**
     * Shows a dialog that back or an outside touch cannot dismiss; the left button has no listener
     * and the right one hands off to CallPhoneClickListener.
     */
    final void callService() {
        CommonDialog mDialog = CommonDialog.creatDialog(getActivity());
        mDialog.setMessage("000-000-0000");
        mDialog.setLeftButtonInfo("取消", null);
        mDialog.setRightButtonInfo("呼叫", new CallPhoneClickListener(this));
        mDialog.setCancelable(false);
        mDialog.show();
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }
}
