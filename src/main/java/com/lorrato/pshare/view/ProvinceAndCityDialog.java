/*
 * Shows a bottom-styled dialog with two linked wheels for picking a province and one of its
 * cities, and reports the choice to a registered callback. initData turns the repository's
 * directories into a province array plus lookup maps from province to city names and from city
 * name to code and record. onCreate must run initData before the province wheel gets its adapter.
 * Wheel changes go through onChanged, which keeps currentProvince, currentCity and currentCityCode
 * in step, and the confirm button hands those values and the matching record to the listener
 * before dismissing.
 */
package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.BreakRuleDirectory;
import com.lorrato.pshare.model.BreakRuleInfo;
import com.lorrato.pshare.view.wheel.OnWheelChangedListener;
import com.lorrato.pshare.view.wheel.WheelView;
import com.lorrato.pshare.view.wheel.adapters.ArrayWheelAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProvinceAndCityDialog extends Dialog implements OnWheelChangedListener {
	private final String TAG = "ProvinceAndCityDialog";

    /**
     * Kept so the wheel adapters built later in onCreate and updateCities can be given a context.
     */
    private Context mContext;
    public ProvinceAndCityDialog(Context context) {
        super(context, R.style.TransparentDialog_Bottom);
        this.mContext = context;
    }
    public ProvinceAndCityDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }
    protected ProvinceAndCityDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    private WheelView provinceWheelView;
    private WheelView cityWheelView;
    private Button confirmBtn;

    private Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /**
     * Keyed by city name only, so a name that appears in more than one province keeps the code of
     * whichever entry initData put last.
     */
    private Map<String, String> mCodeDatasMap = new HashMap<String, String>();
    private String[] provinceList;

    /**
     * Also keyed by city name; confirm looks the selected record up here.
     */
    Map<String, BreakRuleInfo> mInfoMap = new HashMap<String, BreakRuleInfo>();

    public OnSelectProvinceAndCity mListener;
    public void setOnSelectProvinceAndCity(OnSelectProvinceAndCity listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_province_city);

        provinceWheelView = (WheelView) findViewById(R.id.provinceWheelView);
        cityWheelView = (WheelView) findViewById(R.id.cityWheelView);
        confirmBtn = (Button) findViewById(R.id.btn_confirm);

        // 添加change事件
        provinceWheelView.addChangingListener(this);
        // 添加change事件
        cityWheelView.addChangingListener(this);
        //点击确认
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; without one, confirm only closes the dialog. The
                // record passed is null when currentCity is the empty placeholder.
                if(mListener != null)
                    mListener.onSelect(currentProvince, currentCity, currentCityCode, mInfoMap.get(currentCity));
                dismiss();
            }
        });

        // Must come before the adapter line below, which needs provinceList filled.
        initData();

        provinceWheelView.setViewAdapter(new ArrayWheelAdapter<String>(mContext, provinceList));
        // 设置可见条数
        provinceWheelView.setVisibleItems(7);
        cityWheelView.setVisibleItems(7);
        // Fills the city wheel for the province wheel's starting item and sets the current values,
        // so confirm works without any scrolling.
        updateCities();
    }


    private void initData() {
        List<BreakRuleDirectory> directorys = MobileApplication.instance.getBreakRuleRepository().getBreakRuleDirectories();
        provinceList = new String[directorys.size()];
        for (int i = 0; i < directorys.size(); i++) {
            provinceList[i] = directorys.get(i).province;
            List<BreakRuleInfo> infos = directorys.get(i).infoList;
            String[] cities = new String[infos.size()];
            for (int j = 0; j < infos.size(); j++) {
                cities[j] = infos.get(j).city_name;
                mCodeDatasMap.put(infos.get(j).city_name, infos.get(j).city_code);
                mInfoMap.put(cities[j], infos.get(j));
            }
            mCitisDatasMap.put(provinceList[i], cities);
        }
    }
    /**
     * These stay null until updateCities runs with at least one province.
     */
    String currentProvince;
    String currentCity;
    String currentCityCode;

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        // With no provinces the city wheel gets no adapter and the current values are left
        // unchanged.
        if(provinceList.length > 0) {
            int pCurrent = provinceWheelView.getCurrentItem();
            Log.e(TAG, "updateCities pCurrent = " + pCurrent);
            currentProvince = provinceList[pCurrent];
            String[] cities = mCitisDatasMap.get(currentProvince);
            // A province without cities gets one empty entry, so the wheel still has an item and
            // cities[0] below is valid.
            if (cities == null || cities.length == 0) {
                cities = new String[] { "" };
            }
            cityWheelView.setViewAdapter(new ArrayWheelAdapter<String>(mContext, cities));
            // Changing province always restarts at the first city; e.g. leaving city index 3 of a
            // five-city province for a two-city one resets to index 0.
            cityWheelView.setCurrentItem(0);

            currentCity = cities[0];
            currentCityCode = mCodeDatasMap.get(currentCity);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheelView) {
            updateCities();
        } else if (wheel == cityWheelView) {
            int pCurrent = cityWheelView.getCurrentItem();
            String[] cities = mCitisDatasMap.get(currentProvince);
            // Reads the current province's list from the map rather than the adapter; the empty
            // case gives an empty name, matching the placeholder updateCities installs.
            currentCity = (cities == null || cities.length == 0) ? "" : cities[pCurrent];
            currentCityCode = mCodeDatasMap.get(currentCity);
        }
    }


    public interface OnSelectProvinceAndCity{
        void onSelect(String province, String city, String cityCode, BreakRuleInfo info);
    }
}
