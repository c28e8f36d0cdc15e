/*
 * Shows the car wash service screen and drives its booking flow. Prices for up to two car types
 * come from the "xiCars" argument, the customer from the app session, and parker entries from a
 * queryImage request handled by ParkerListCallback. The order button loads the customer's cars via
 * CarListCallback5. Picking a car sets carNumber and opens the model dialog, whose
 * ModelsConfirmListener computes amount and either binds a phone first or calls goToPayment, which
 * hands an XiCar to TemporaryPayFragment4. Helper classes read and write the package-private
 * fields directly.
 */
package app.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.ParkerInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.model.XiCar;
import com.lorrato.pshare.view.BindingPhoneDialog;
import com.lorrato.pshare.view.ModelsChooseDialog;
import com.lorrato.pshare.view.button.CustomButton;

import java.util.List;

import com.nostra13.universalimageloader.core.ImageLoader;
import mobi.brisatia.mobile.actionbar.ActionMenu;
import mobi.brisatia.mobile.actionbar.ActionMenuItem;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * 洗车
 */

public class CarWashFragment extends BaseContentFragment {
    private AppConfig sharedManager;
    private ImageView imageService;
    private TextView textServiceIntro;
    private TextView textServiceDescription;
    private TextView textNowPrice, textServiceFee, textSrvPrice;
    private TextView textNowPrice2, textServiceFee2, textSrvPrice2;
    private TextView textCarType;
    private TextView textCarType2;
    private CustomButton buttonCarOrder;
    private LinearLayout layoutParkerLeft, layoutParkerCenter, layoutParkerRight;
    private ImageView imageParkerLeft, imageParkerCenter, imageParkerRight;
    private TextView textParkerLeft, textParkerCenter, textParkerRight;
    /**
     * Read from the "parkingId" argument and null when absent; it is sent both to queryImage and
     * into the payment XiCar.
     */
    private String parkingId = null;
    /**
     * Index 0 fills the first price row and index 1 the second, and later entries are not shown.
     * ModelsConfirmListener also searches this list by car type.
     */
    List<XiCar> cars;
    /**
     * Loaded from the session key "customerInfo" and updated in place after phone binding. It
     * stays null when the session lacks it, in which case loadCarList sends nothing.
     */
    CustomerInfo customer;
    /**
     * Created on first payment and then reused, with its fields overwritten on each goToPayment.
     */
    private XiCar car;
    /**
     * Filled by ParkerListCallback; refreshParkers displays at most the first three.
     */
    List<ParkerInfo> parkers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedManager = AppConfig.getInstance(getActivity());
        // Arguments are checked before reading so the fields keep their defaults when not
        // supplied.
        if (getArguments() != null && getArguments().containsKey("parkingId")) {
            parkingId = getArguments().getString("parkingId");
        }
        if (app.getSession() != null && app.getSession().containsKey("customerInfo")) {
            customer = (CustomerInfo) app.getSession().getSerializable("customerInfo");
        }
        if (getArguments() != null && getArguments().containsKey("xiCars")) {
            cars = getArguments().getParcelableArrayList("xiCars");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_xiche, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.car_wash);
        // Runs after onViewCreated, so the fields set in findViews are assigned before initViews
        // and initData use them.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        textServiceIntro = (TextView) view.findViewById(R.id.text_service_profile);
        textServiceFee = (TextView) view.findViewById(R.id.text_the_service_fee);
        textNowPrice = (TextView) view.findViewById(R.id.text_present_price);
        textSrvPrice = (TextView) view.findViewById(R.id.text_service_price);

        textServiceFee2 = (TextView) view.findViewById(R.id.text_the_service_fee2);
        textNowPrice2 = (TextView) view.findViewById(R.id.text_present_price2);
        textSrvPrice2 = (TextView) view.findViewById(R.id.text_service_price2);

        buttonCarOrder = (CustomButton) view.findViewById(R.id.btn_car_order);
        textServiceDescription = (TextView) view.findViewById(R.id.text_service_description);
        textCarType = (TextView) view.findViewById(R.id.che);
        textCarType2 = (TextView) view.findViewById(R.id.che2);
        imageService = (ImageView) view.findViewById(R.id.image_service);
        layoutParkerLeft = (LinearLayout) view.findViewById(R.id.linear_parker_left);
        imageParkerLeft = (ImageView) view.findViewById(R.id.image_parker_left);
        textParkerLeft = (TextView) view.findViewById(R.id.text_parker_left);
        layoutParkerCenter = (LinearLayout) view.findViewById(R.id.linear_parker_center);
        imageParkerCenter = (ImageView) view.findViewById(R.id.image_parker_center);
        textParkerCenter = (TextView) view.findViewById(R.id.text_parker_center);
        layoutParkerRight = (LinearLayout) view.findViewById(R.id.linear_parker_right);
        imageParkerRight = (ImageView) view.findViewById(R.id.image_parker_right);
        textParkerRight = (TextView) view.findViewById(R.id.text_parker_right);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only the first two entries are shown; with none, the labels keep their layout text.
        if (cars != null && cars.size() > 0) {
            textServiceIntro.setText(cars.get(0).getIntro());
            //界面上服务须知放置服务描述
            textServiceDescription.setText(cars.get(0).getDescription());
            textServiceFee.setText(cars.get(0).getSrvFee());
            textNowPrice.setText(cars.get(0).getNowPrice());
            textSrvPrice.setText(cars.get(0).getSrvPrice());
            // Car type "1" or "2" selects the label, and any other value leaves it unchanged.
            if (cars.get(0).getCarType().equals("1")) {
                textCarType.setText(getString(R.string.jiaoche));
            } else if (cars.get(0).getCarType().equals("2")) {
                textCarType.setText(getString(R.string.commercial_vehicles));
            }
            if (cars.size() > 1) {
                textServiceFee2.setText(cars.get(1).getSrvFee());
                textNowPrice2.setText(cars.get(1).getNowPrice());
                textSrvPrice2.setText(cars.get(1).getSrvPrice());
                if (cars.get(1).getCarType().equals("1")) {
                    textCarType2.setText(getString(R.string.jiaoche));
                } else if (cars.get(1).getCarType().equals("2")) {
                    textCarType2.setText(getString(R.string.commercial_vehicles));
                }
            }
        }
        // Redraws parkers that were already loaded, for example when the view is created again
        // after ParkerListCallback ran.
        if (parkers != null && parkers.size() > 0) {
            refreshParkers();
        }
        // Requested on every initViews call; ParkerListCallback stores the result and calls
        // refreshParkers.
        Request.queryImage(getActivity(), TAG, parkingId, new ParkerListCallback(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        imageService.setOnClickListener(new ServiceChatClickListener(this));

        // The order button starts the booking chain with loadCarList.
        buttonCarOrder.setOnClickListener(new CarWashOrderClickListener(this));
    }


    /**
     * Fills up to three slots from left to right. One entry shows the left slot, two add the
     * center, and three or more add the right; an empty or null list hides all three. Slots past
     * the list size keep their previous visibility.
     */
    final void refreshParkers() {
        if (parkers != null) {
            if (parkers.size() == 1) {
                layoutParkerLeft.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(parkers.get(0).getParkerHead(), imageParkerLeft);
                textParkerLeft.setText(parkers.get(0).getParkerName());
            } else if (parkers.size() == 2) {
                layoutParkerLeft.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(parkers.get(0).getParkerHead(), imageParkerLeft);
                textParkerLeft.setText(parkers.get(0).getParkerName());
                layoutParkerCenter.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(parkers.get(1).getParkerHead(), imageParkerCenter);
                textParkerCenter.setText(parkers.get(1).getParkerName());
            } else if (parkers.size() >= 3) {
                layoutParkerLeft.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(parkers.get(0).getParkerHead(), imageParkerLeft);
                textParkerLeft.setText(parkers.get(0).getParkerName());
                layoutParkerCenter.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(parkers.get(1).getParkerHead(), imageParkerCenter);
                textParkerCenter.setText(parkers.get(1).getParkerName());
                layoutParkerRight.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(parkers.get(2).getParkerHead(), imageParkerRight);
                textParkerRight.setText(parkers.get(2).getParkerName());
            } else {
                layoutParkerLeft.setVisibility(View.GONE);
                layoutParkerCenter.setVisibility(View.GONE);
                layoutParkerRight.setVisibility(View.GONE);
            }
        } else {
            layoutParkerLeft.setVisibility(View.GONE);
            layoutParkerCenter.setVisibility(View.GONE);
            layoutParkerRight.setVisibility(View.GONE);
        }
    }


    /**
     * Total to pay, set by ModelsConfirmListener as (current price + service price) * 100 and
     * passed as a string in goToPayment. Example: prices "30" and "5" give 3500.
     */
    int amount = 0;

    /**
     * carNumber must already be set by CarListCallback5 or CarChooseListener. Back and outside
     * taps do not close this dialog, and confirm goes to ModelsConfirmListener.
     */
    final void showModelsDialog() {
        ModelsChooseDialog dialog = ModelsChooseDialog.create(getActivity());
        dialog.showDialog(getActivity(), carNumber);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setConfirmOnClickListener(new ModelsConfirmListener(this));
    }

    /**
     * 登录
     */
    public void registerByOther(String quickId,
                                String quickType,
                                String code,
                                String mobilePswd,
                                String mobile,
                                String carType,
                                String reserveDate) {
        // CustomerRegisterCallback keeps carType and reserveDate so that a successful result can
        // go straight to goToPayment.
        Request.registByOther(getContext(), TAG, quickId, quickType, code, mobilePswd, mobile, new CustomerRegisterCallback(this, carType, reserveDate));
    }

    /**
     * Created by ModelsConfirmListener when the customer has no mobile number.
     * CustomerRegisterCallback shows it again on failure and dismisses it on success.
     */
    BindingPhoneDialog phoneDialog;


    /**
     * Builds the payment record from the fragment state plus the chosen model and date, then opens
     * TemporaryPayFragment4 with it in the "xiCar" bundle entry.
     */
    final void goToPayment(String carType, String reserveDate) {
        Bundle bundle = new Bundle();
        if (car == null) {
            car = new XiCar();
        }
        car.setParkingId(parkingId);
        car.setCarType(carType);
        car.setReserveDate(reserveDate);
        // amount has already been multiplied by 100 in ModelsConfirmListener.
        car.setAmountPayable(String.valueOf(amount));
        car.setCarNumber(carNumber);

        bundle.putParcelable("xiCar", car);
        replaceFragment(TemporaryPayFragment4.class, "XiChePayFragment", bundle);
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    @Override
    protected boolean onMenuActionCreated(ActionMenu menu) {
        super.onMenuActionCreated(menu);
        // Adds one item with id 1, which onMenuActionSelected maps to the order record screen.
        menu.addMenu(1, R.string.order_order, R.drawable.order_image, 1);
        return true;
    }

    @Override
    public boolean onMenuActionSelected(ActionMenuItem item) {
        switch (item.getId()) {
            case 1:
                replaceFragment(OrderRecordFragment2.class);
                break;
            default:
                break;
        }
        // The base class still receives every selection after the switch.
        return super.onMenuActionSelected(item);
    }




    /**
     * Next car-list page to fetch. It starts at 1, CarListCallback5 advances it on a full page of
     * 10, and it becomes -1 once the list ends or the request fails.
     */
    int pageNumber = 1;

    /**
     * Requests the current page of the customer's cars; without a session customer nothing is sent
     * and the button has no effect.
     */
    final void loadCarList() {
        if (customer != null) {
            Request.getCarList(getActivity(), TAG, customer.getCustomer_Id(), pageNumber, new CarListCallback5(this));
        }
    }

    /**
     * Plate of the car chosen for the wash; null until a car-list result picks one.
     */
    String carNumber = null;

}
