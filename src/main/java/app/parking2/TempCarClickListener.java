/*
 * Handles the pay button on a bill row built by ParkFeeTask. A customer with no mobile number gets
 * a BindingPhoneDialog that back and outside touches cannot cancel. Its payment step is handed to
 * QuickPayCallback with the chosen bill. Otherwise the bill goes under the "temporaryCar" key to a
 * new TemporaryPayFragment.
 */
package app.parking2;

import android.os.Bundle;
import android.text.TextUtils;

import com.lorrato.pshare.model.TemporaryCarInfo;
import com.lorrato.pshare.view.BindingPhoneDialog;

import app.adapter.LintingBillAdapter;

class TempCarClickListener implements LintingBillAdapter.LintingPayListener {
    final ParkFeeTask task;
    TempCarClickListener(ParkFeeTask task){
        this.task=task;
    }

    @Override
    public void onPayClick(TemporaryCarInfo temporaryCarInfo) {
        if (TextUtils.isEmpty(task.fragment.customerInfo.getCustomer_mobile())) {
            task.fragment.bindingDialog = BindingPhoneDialog.create(task.fragment.getActivity());
            task.fragment.bindingDialog.showDialog(task.fragment.customerInfo.getCustomer_nickname());
            task.fragment.bindingDialog.setCancelable(false);
            task.fragment.bindingDialog.setCanceledOnTouchOutside(false);
            task.fragment.bindingDialog.setPayment(new QuickPayCallback(this,temporaryCarInfo));

        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("temporaryCar", temporaryCarInfo);
            task.fragment.replaceFragment(TemporaryPayFragment.class, bundle);
        }
    }

}
