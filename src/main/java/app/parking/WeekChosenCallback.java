/*
 * Reloads the discount packages after WeekItemClickListener picks a weekday, reaching
 * AppointmentParkingFragment2 through parent.fragment. It follows the same steps as
 * PackageListCallback: onStart shows a loading dialog and clears packageList and the adapter. The
 * reply then refills them with a new PreferentialPackageAdapter or shows the no-package text. Each
 * step is skipped when isEnable() is false.
 */
package app.parking;

import android.view.View;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.WeekParkingPackage;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.List;

import app.adapter.PreferentialPackageAdapter;

class WeekChosenCallback extends ApiCallback {
    LoadingDialog loadingDialog = null;
    final WeekItemClickListener parent;

    WeekChosenCallback(WeekItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object response) {
        showPackages((List) response);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (parent.fragment.isEnable()) {
            // The dialog made in onStart is dismissed before the message is shown.
            loadingDialog.dismiss();
            parent.fragment.showToast(strMsg);
            parent.fragment.dividerView.setVisibility(View.GONE);
            parent.fragment.selectCouponText.setText(parent.fragment.getString(R.string.no_discount_package));
        }
    }

    public void showPackages(List<WeekParkingPackage> response) {
        if (parent.fragment.isEnable()) {
            loadingDialog.dismiss();
            if (response != null && response.size() > 0) {
                // packageList was cleared in onStart, so after this it holds only the new day's
                // packages.
                parent.fragment.packageList.addAll(response);
                parent.fragment.selectCouponText.setText(parent.fragment.getString(R.string.you_can_select_down_coupon_taocan));
                parent.fragment.dividerView.setVisibility(View.VISIBLE);
                // A fresh adapter is attached instead of reusing the old one, with
                // weekParkingInfos passed alongside the list.
                parent.fragment.packageAdapter = new PreferentialPackageAdapter(parent.fragment.getActivity(), parent.fragment.packageList, parent.fragment.weekParkingInfos);
                parent.fragment.packageListView.setAdapter(parent.fragment.packageAdapter);
            } else {
                // A null or empty reply is shown the same way as a failure, without the toast.
                parent.fragment.selectCouponText.setText(parent.fragment.getString(R.string.no_discount_package));
                parent.fragment.dividerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        if (parent.fragment.isEnable()) {
            loadingDialog = LoadingDialog.show(parent.fragment.getActivity());
            if (parent.fragment.packageList != null && parent.fragment.packageList.size() > 0) {
                parent.fragment.packageList.clear();
            }
            if (parent.fragment.packageAdapter != null && !parent.fragment.packageAdapter.isEmpty()) {
                parent.fragment.packageAdapter.clear();
            }
        }
    }
}
