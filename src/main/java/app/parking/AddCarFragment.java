/*
 * Screen for adding a car: the user types a seven-character plate on a custom keyboard bound to
 * seven text views, picks a car type on a brand-chooser screen, and submitCar sends the plate and
 * type to the server with the customer id. Lifecycle order matters: onViewCreated binds the views
 * and builds the keyboard, then onActivityCreated runs initViews and initData, which attach
 * listeners to views that must already be bound. The plate characters live in plateChars, and
 * buildPlateNumber folds them into plateNumber and plateLength. The brand chooser is opened with
 * requestCode, and its answer comes back through onFragmentResult, which stores carType and shows
 * it.
 */
package app.parking;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.RecursionCarInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.LicenseKeyboardUtil;

import java.util.ArrayList;
import java.util.List;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * 添加车辆
 */
public class AddCarFragment extends BaseContentFragment {
    private Button confirmButton;
    private TextView plate1;
    private TextView plate2;
    private TextView plate3;
    private TextView plate4;
    private TextView plate5;
    private TextView plate6;
    private TextView plate7;
    private RelativeLayout modelsLayout;
    TextView brandText;
    /**
     * Links the request made in openBrandChooser to the answer checked in onFragmentResult; both
     * sides read this same field, so changing it in one place is enough.
     */
    private int requestCode = 123;
    CustomerInfo customerInfo;
    List<RecursionCarInfo> recursionCars;
    LicenseKeyboardUtil keyboard;
    String plateNumber;
    private StringBuffer plateBuffer;
    /**
     * One plate character per box, in box order; findViews refills the boxes from it only when it
     * holds exactly seven entries.
     */
    List<String> plateChars = new ArrayList<>();
    /**
     * Count of non-empty characters set by buildPlateNumber; it is below seven when some boxes are
     * still blank.
     */
    int plateLength = 0;
    private String carType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this session key customerInfo stays null.
        if (app.getSession().containsKey("customerInfo")) {
            customerInfo = (CustomerInfo) app.getSession().getSerializable("customerInfo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_add_car_information,
                container, false);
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
        confirmButton = (Button) view.findViewById(R.id.button_confirm);
        plate1 = (TextView) view.findViewById(R.id.text1);
        plate2 = (TextView) view.findViewById(R.id.text2);
        plate3 = (TextView) view.findViewById(R.id.text3);
        plate4 = (TextView) view.findViewById(R.id.text4);
        plate5 = (TextView) view.findViewById(R.id.text5);
        plate6 = (TextView) view.findViewById(R.id.text6);
        plate7 = (TextView) view.findViewById(R.id.text7);
        modelsLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_models);
        brandText = (TextView) view.findViewById(R.id.text_car_brand);
        // Boxes are passed in order plate1 to plate7, so index i of plateChars belongs to box i +
        // 1.
        keyboard = new LicenseKeyboardUtil(getActivity(), view, new TextView[]{plate1, plate2, plate3, plate4, plate5, plate6, plate7});
        // 车牌重置
        if (plateChars.size() == 7) {
            // plateChars lives on the fragment, so if the view is inflated again the earlier entry
            // is put back here; any size other than seven leaves the boxes blank.
            plate1.setText(plateChars.get(0));
            plate2.setText(plateChars.get(1));
            plate3.setText(plateChars.get(2));
            plate4.setText(plateChars.get(3));
            plate5.setText(plateChars.get(4));
            plate6.setText(plateChars.get(5));
            plate7.setText(plateChars.get(6));
        }
        // The keyboard's confirm key is handled by PlateNumberDetermineListener with this fragment
        // as host.
        keyboard.setDetermineOnClickListener(new PlateNumberDetermineListener(this));
    }

    /**
     * Joins the non-empty entries of plateChars in order and skips null or empty ones, so gaps
     * close up: entries A, empty, B, 1 give plateNumber "AB1" and plateLength 3.
     */
    final void buildPlateNumber() {
        int len = 0;
        StringBuffer text = new StringBuffer();
        for (String tv : plateChars) {
            if (!TextUtils.isEmpty(tv)) {
                text.append(tv);
                len++;
            }
        }
        plateLength = len;
        plateNumber = text.toString();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.add_car);
        // Runs after findViews, which must already have bound confirmButton.
        confirmButton.setOnClickListener(new PlateSubmitClickListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Tapping the car model row is handled by CarModelClickListener.
        modelsLayout.setOnClickListener(new CarModelClickListener(this));
    }

    /**
     * Passes recursionCars under "recursionCarInfoList"; the list must be an ArrayList or null at
     * runtime for the cast to succeed, and requestCode routes the chooser's answer back to
     * onFragmentResult.
     */
    final void openBrandChooser() {
        Bundle arg = new Bundle();
        arg.putParcelableArrayList("recursionCarInfoList",
                (ArrayList<? extends Parcelable>) recursionCars);
        replaceFragment(ChooseCarBrandFragment.class, "ChooseCarBrandFragment",
                arg, requestCode);
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    // ===========添加车辆txt===============================================
    public void submitCar(String customerId, String carType, String carNumber,
                          String color) {
        // The carType parameter shadows the field, so the caller must pass the type it wants sent;
        // the reply goes to VipUpgradeCallback with this fragment as host.
        Request.addCar(getActivity(), TAG, customerId, carType, carNumber, color, new VipUpgradeCallback(this));
    }

    @Override
    public void onFragmentResult(final int requestCode, final int resultCode,
                                 final Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 选择车型返回
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // carType is overwritten even when the returned value is empty or missing, but the
            // label only changes for a non-empty value, so the field and the shown text can
            // differ.
            if (data != null) {
                carType = data.getString("carType");
                if (!TextUtils.isEmpty(carType)) {
                    brandText.setText(carType);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // recursionCars is emptied in place rather than dropped, which also empties it for any
        // other holder of the same list instance.
        if (customerInfo != null) {
            customerInfo = null;
        }
        if (plateBuffer != null) {
            plateBuffer = null;
        }
        if (recursionCars != null && recursionCars.size() > 0) {
            recursionCars.clear();
        }
    }
}
