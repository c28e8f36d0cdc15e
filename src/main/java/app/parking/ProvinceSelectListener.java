/*
 * Takes the region chosen in the dialog and stores province, city and rule info on the query
 * fragment. It updates both labels, so submitQuery sees a selected city and knows which numbers to
 * demand.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.model.BreakRuleInfo;
import com.lorrato.pshare.view.ProvinceAndCityDialog;

class ProvinceSelectListener implements ProvinceAndCityDialog.OnSelectProvinceAndCity {
    private final BreakRuleQueryFragment fragment;

    ProvinceSelectListener(final BreakRuleQueryFragment fragment) {
        this.fragment = fragment;
    }
    //选择省市完成之后回调
    @Override
    public void onSelect(String province, String city, String code, BreakRuleInfo info) {
        Log.e(fragment.TAG, "currentProvince =" + province + "currentCity =" + city + "cityCode =" + code);
        fragment.province = province;
        fragment.city = city;
        fragment.provinceText.setText(province);
        fragment.cityText.setText(city);
        // The city code is only logged; ruleInfo carries what the query needs.
        fragment.ruleInfo = info;
    }
}
