/*
 * Handles a parking-fee query for TempParkFragment. onStart hides the bill area, clears any
 * earlier bills and shows a loading dialog. Success shows the bill count and, when bills came
 * back, builds a new LintingBillAdapter with TempCarClickListener for paying and
 * FragmentSwitchListener as its agreement listener. Failure hides the bill area again and shows
 * the server message. Each callback acts only while isEnable holds, and the dialog made in onStart
 * is the one dismissed later.
 */
package app.parking2;

import android.view.View;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.TemporaryCarInfo;
import com.lorrato.pshare.view.LoadingDialog;

import java.util.List;

import app.adapter.LintingBillAdapter;

class ParkFeeTask extends ApiCallback<List<TemporaryCarInfo>> {
 LoadingDialog loadingDialog;
 final TempParkFragment fragment;
    ParkFeeTask(TempParkFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onStart() {
        if(fragment.isEnable()){
            // The container keeps its space as INVISIBLE while the list is taken out of layout as
            // GONE until results arrive.
            fragment.billContainer.setVisibility(View.INVISIBLE);
            fragment.billList.setVisibility(View.GONE);
            if (null != fragment.billAdapter) {
                fragment.billAdapter.clear();
            }
            loadingDialog = LoadingDialog.create(fragment.getActivity());
            loadingDialog.show();
        }
    }

    @Override
    public void onSuccess(List<TemporaryCarInfo> temporaryCarInfos) {
        onFeeLoaded(temporaryCarInfos);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if(fragment.isEnable()) {
            fragment.billContainer.setVisibility(View.INVISIBLE);
            fragment.billList.setVisibility(View.GONE);
            loadingDialog.dismiss();
            fragment.showToast(strMsg);
        }
    }

    public void onFeeLoaded(List<TemporaryCarInfo> temporaryCarInfos){
        if(fragment.isEnable()) {
            loadingDialog.dismiss();
            fragment.billList.setVisibility(View.VISIBLE);
            // The count is shown even for zero results, e.g. "0". The adapter is only replaced
            // when bills exist, so with none the list keeps the adapter emptied in onStart.
            fragment.billCountText.setText("" + temporaryCarInfos.size());
            fragment.billContainer.setVisibility(View.VISIBLE);
            if (temporaryCarInfos.size() > 0 && temporaryCarInfos != null) {
                fragment.billAdapter = new LintingBillAdapter(fragment.getActivity(), temporaryCarInfos);
                fragment.billList.setAdapter(fragment.billAdapter);
                // Both listeners receive this task and reach the fragment through its fragment
                // field.
                fragment.billAdapter.setPayListener(new TempCarClickListener(this));
                fragment.billAdapter.setAgreementListener(new FragmentSwitchListener(this));
            }
        }
    }

}
