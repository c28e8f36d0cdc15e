/*
 * Loads the discount package list for AppointmentParkingFragment2. onStart shows a loading dialog
 * and empties packageList and the adapter. The reply then refills the list and builds a new
 * PreferentialPackageAdapter. Each step is skipped once isEnable() is false. WeekChosenCallback
 * does the same for a chosen weekday.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.WeekParkingPackage;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.List;

import app.adapter.PreferentialPackageAdapter;

class PackageListCallback extends ApiCallback {
    LoadingDialog loadingDialog = null;
    final AppointmentParkingFragment2 fragment;

    PackageListCallback(AppointmentParkingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        showPackages((List) response);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        // A failure and an empty list leave the same state: the divider is hidden and the
        // no-package text is shown, with a toast added for the failure.
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            fragment.showToast(strMsg);
            fragment.dividerView.setVisibility(View.GONE);
            fragment.selectCouponText.setText(fragment.getString(R.string.no_discount_package));
        }
    }

    public void showPackages(List<WeekParkingPackage> response) {
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            if (response != null && response.size() > 0) {
                // addAll appends, so the clearing in onStart keeps an earlier list from being
                // repeated.
                fragment.packageList.addAll(response);
                fragment.dividerView.setVisibility(View.VISIBLE);
                fragment.selectCouponText.setText(fragment.getString(R.string.you_can_select_down_coupon_taocan));
                // The adapter is rebuilt and reattached rather than notified, and it receives
                // weekParkingInfos together with the packages.
                fragment.packageAdapter = new PreferentialPackageAdapter(fragment.getActivity(), fragment.packageList, fragment.weekParkingInfos);
                fragment.packageListView.setAdapter(fragment.packageAdapter);
            } else {
                fragment.dividerView.setVisibility(View.GONE);
                fragment.selectCouponText.setText(fragment.getString(R.string.no_discount_package));
            }
        }
    }

    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            loadingDialog = LoadingDialog.show(fragment.getActivity());
            // Both clears are guarded so a first load, with an empty list or no adapter yet, skips
            // them.
            if (fragment.packageList != null && fragment.packageList.size() > 0) {
                fragment.packageList.clear();
            }
            if (fragment.packageAdapter != null && !fragment.packageAdapter.isEmpty()) {
                fragment.packageAdapter.clear();
            }
        }
    }
}
