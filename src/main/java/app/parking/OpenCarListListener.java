/*
 * Opens the car list so a car can be picked for a violation query, passing the illegal extra and
 * request code 1; BreakRuleQueryFragment.onFragmentResult reads the chosen car.
 */
package app.parking;

import android.os.Bundle;
import android.view.View;

/**
 * 打开车辆列表监听器
 */
class OpenCarListListener implements View.OnClickListener {
    private final BreakRuleQueryFragment fragment;

    OpenCarListListener(final BreakRuleQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        final Bundle bundle = new Bundle();
        bundle.putString("illegal", "illegal");
        fragment.replaceFragment(CarListFragment.class, "CarListFragment", bundle, 1);
    }
}
