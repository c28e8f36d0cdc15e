/*
 * Opens the province and city dialog of the break-rule query screen when the region row is tapped.
 */
package app.parking;

import android.view.View;

/**
 * 省市点击监听器
 */
class ProvinceClickListener implements View.OnClickListener {
    private final BreakRuleQueryFragment fragment;

    ProvinceClickListener(final BreakRuleQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.showProvinceDialog();
    }
}
