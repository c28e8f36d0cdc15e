/*
 * Collects a province and city, a car number and, when the chosen region needs them, engine and
 * frame numbers, then asks the break-rule manager for violation details and opens the result list.
 * ProvinceSelectListener fills province, city and ruleInfo from the region dialog.
 * OpenCarListListener starts the car list, whose result sets the car number, and
 * SubmitClickListener2 runs submitQuery. The reply comes back as a PayloadHolder event on the main
 * thread, which is why the fragment registers with EventBus when its views are found and
 * unregisters when the view is destroyed.
 */
package app.parking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.BreakRuleDetail;
import com.lorrato.pshare.model.BreakRuleInfo;
import com.lorrato.pshare.model.CarList;
import com.lorrato.pshare.view.LoadingDialog;
import com.lorrato.pshare.view.ProvinceAndCityDialog;
import com.lorrato.pshare.view.button.CustomButton;

import app.region.PayloadHolder;
import de.greenrobot.event.EventBus;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * 违章查询主界面
 */
public class BreakRuleQueryFragment extends BaseContentFragment {
    /**
     * Last region picked in the dialog. Fields outlive the view, so initViews can put the names
     * back into the labels, and they are copied into the detail handed to the list screen.
     */
    String province = null;
    String city = null;
    TextView provinceText;
    TextView cityText;
    /**
     * Region rules from the dialog; its engine and class_ flags decide which extra numbers
     * submitQuery demands. While it is null, submitQuery sends nothing.
     */
    BreakRuleInfo ruleInfo;
    private TextView carNumberText;
    private RelativeLayout carLayout;
    private RelativeLayout cityLayout;
    private EditText engineEdit;
    private EditText frameEdit;
    private CustomButton confirmButton;
    /**
     * Shown by submitQuery just before the request and dismissed by onEventMainThread when the
     * reply arrives.
     */
    private LoadingDialog loadingDialog;
    private ImageView serviceImage;

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_global_break_rule_query, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so findViews has already bound the widgets that initViews and
        // initData touch.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    protected void findViews(View view) {
        // EventBus register(this) here is paired with unregister(this) in onDestroyView, once per view lifetime.
        EventBus.getDefault().register(this);
        cityLayout = (RelativeLayout) view.findViewById(R.id.relative_city);
        carLayout = (RelativeLayout) view.findViewById(R.id.relative_car_number);
        provinceText = (TextView) view.findViewById(R.id.city_text_1);
        cityText = (TextView) view.findViewById(R.id.city_text_2);
        carNumberText = (TextView) view.findViewById(R.id.cat_number_text);
        engineEdit = (EditText) view.findViewById(R.id.fa_dong_ji_edit);
        frameEdit = (EditText) view.findViewById(R.id.car_jia_edit);
        confirmButton = (CustomButton) view.findViewById(R.id.button_confirm);
        serviceImage = (ImageView) view.findViewById(R.id.image_service);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.global_break_rule_query);
        // Null only before a first selection; otherwise the labels are refilled when the view is
        // rebuilt, e.g. on coming back from the list screen.
        if (province != null) {
            provinceText.setText(province);
        }
        if (city != null) {
            cityText.setText(city);
        }
        // The car list is opened with request code 1, the same code onFragmentResult checks before
        // reading the chosen car.
        carLayout.setOnClickListener(new OpenCarListListener(this));
        cityLayout.setOnClickListener(new ProvinceClickListener(this));
        confirmButton.setOnClickListener(new SubmitClickListener2(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        serviceImage.setOnClickListener(new ServiceClickListener(this));
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // 返回前收起输入法
        if (engineEdit != null && frameEdit != null && (engineEdit.isFocused() || frameEdit.isFocused())) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onSupportNavigateUp();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle args) {
        // Only an OK result with request code 1 and a non-null carList parcel changes the car
        // number; any other result leaves the label as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (args.containsKey("carList")) {
                    CarList carList = args.getParcelable("carList");
                    if (carList != null) {
                        carNumberText.setText(carList.getCar_number());
                    }
                }
            }
        }
    }

    /**
     * The loading dialog from submitQuery is closed on either outcome. On success the payload is
     * cast to BreakRuleDetail and given the selected province and city before the list of its
     * violations opens. Otherwise the event tag is shown as the message.
     */
    public void onEventMainThread(PayloadHolder<?> event) {
        // Only events labelled for break-rule detail are handled here; other PayloadHolder events
        // on the bus pass through untouched.
        if (event.label == "break_rule_detail") {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            if (event.detail.equals("success")) {
                BreakRuleDetail detail = (BreakRuleDetail) event.getPayload();
                // The region names ride along in the detail so the list screen can show them.
                detail.province_text = province;
                detail.city_text = city;
                Bundle bundle = new Bundle();
                bundle.putParcelable("BreakRuleDetail", detail);
                replaceFragment(BreakRuleListFragment.class,bundle);
            } else {
                showToast(event.tag);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    final void showProvinceDialog() {
        final ProvinceAndCityDialog dialog = new ProvinceAndCityDialog(getActivity());
        dialog.setOnSelectProvinceAndCity(new ProvinceSelectListener(this));
        dialog.show();
    }

    final void submitQuery() {
        String cityName = cityText.getText().toString();
        // The city label keeps its prompt text until a city is chosen, so matching that prompt
        // means nothing was selected.
        if (cityName.equals(getActivity().getString(R.string.please_select_province_city))) {
            this.showToast(R.string.please_select_province_city);
            return;
        }
        String carNumberStr = carNumberText.getText().toString();
        // An empty car number label means no car has been picked from the list yet.
        if (carNumberStr.equals("")) {
            this.showToast(R.string.Fill_in_car_number);
            return;
        }
        // Without region rules, no request is sent and no message is shown.
        if (ruleInfo != null) {
            Log.e(TAG, "info.engine+ =" + ruleInfo.engine);
            // A flag of "1" makes the engine number required; any other value skips the check and
            // leaves engineno unchanged.
            if (ruleInfo.engine.equals("1")) {
                if (engineEdit.getText().toString().equals("")) {
                    this.showToast(R.string.fa_dong_ji_number_6);
                    return;
                } else {
                    //设置发动机编号
                    ruleInfo.engineno = engineEdit.getText().toString();
                }
            }
            Log.e(TAG, "info.class+ =" + ruleInfo.class_);
            // Same rule for the frame number: "1" requires it and copies it into classno.
            if (ruleInfo.class_.equals("1")) {
                if (frameEdit.getText().toString().equals("")) {
                    this.showToast(R.string.car_jia_number_6);
                    return;
                } else {
                    //设置车架编号
                    ruleInfo.classno = frameEdit.getText().toString();
                }
            }
            //获取违章详情
            loadingDialog = LoadingDialog.create(getActivity());
            // The dialog is shown before the request so it covers the whole wait;
            // onEventMainThread closes it on either outcome.
            loadingDialog.show();
            // The result is not returned here; it arrives later as a PayloadHolder event handled
            // by onEventMainThread.
            MobileApplication.instance.getBreakRuleManager().loadBreakRuleDetail(ruleInfo, carNumberText.getText().toString());
        }
    }


}
