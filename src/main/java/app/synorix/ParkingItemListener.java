/*
 * Handles a renew tap on a row of MonthlyQueryFragment's vehicle list. If the signed-in customer
 * has no mobile, it opens a BindingPhoneDialog that cannot be dismissed; its submit goes through
 * PhonePaymentCallback, which carries the tapped ParkingInfo. Otherwise the row itself is checked:
 * a missing mobile or end date shows a notice, and otherwise MonthlyPaymentFragment opens for one
 * month with the fragment's orderType.
 */
package app.synorix;

import android.os.Bundle;
import android.text.TextUtils;

import app.adapter.ParkingQueryAdapter;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.ParkingInfo;
import com.lorrato.pshare.view.BindingPhoneDialog;
import com.lorrato.pshare.view.CommonDialog;

class ParkingItemListener implements ParkingQueryAdapter.RenewListener{

    final BindCarListCallback owner;
    ParkingItemListener(BindCarListCallback i){
        owner = i;
    }
    @Override
    public void onRenew(ParkingInfo info) {
        if (TextUtils.isEmpty((owner.fragment.customerInfo.getCustomer_mobile()))) {// 绑定手机号
            // A new dialog is stored on the fragment, so CustomerInfoCallback can later dismiss it
            // or show it again.
            owner.fragment.bindingDialog = BindingPhoneDialog.create(owner.fragment.getActivity());
            owner.fragment.bindingDialog.showDialog((owner.fragment.customerInfo.getCustomer_nickname()));
            // Neither a back press nor an outside touch closes this dialog.
            owner.fragment.bindingDialog.setCancelable(false);
            owner.fragment.bindingDialog.setCanceledOnTouchOutside(false);
            owner.fragment.bindingDialog.setPayment(new PhonePaymentCallback(this, info));
        } else {
                // This branch mirrors CustomerInfoCallback.handleCustomerInfo: the mobile check
                // comes first, then the end date, then navigation.
                if (TextUtils.isEmpty(info.getMobile())) {// 车牌绑定的手机号为空
                    CommonDialog commonDialog = CommonDialog.creatDialog(owner.fragment.getActivity());
                    commonDialog.setTitle(R.string.dialog_expire_title);
                    commonDialog.setMessage(R.string.you_leave_phone_is_error_go_get);
                    commonDialog.setCenterButtonInfo(owner.fragment.getString(R.string.confirm), null);
                    commonDialog.setCanceledOnTouchOutside(true);
                    commonDialog.setCancelable(true);
                    commonDialog.show();
                } else {
                    CommonDialog commonDialog;
                    if (TextUtils.isEmpty(info.getEndDate())) {
                        commonDialog = CommonDialog.creatDialog(owner.fragment.getActivity());
                        commonDialog.setTitle(R.string.dialog_expire_title);
                        commonDialog.setMessage(R.string.not_understand_error);
                        commonDialog.setCenterButtonInfo(owner.fragment.getString(R.string.confirm), null);
                        commonDialog.setCanceledOnTouchOutside(true);
                        commonDialog.setCancelable(true);
                        commonDialog.show();
                    } else {
                        Bundle bundle = new Bundle();
                        // The row's month count is set to "1" before it is parcelled, and
                        // orderType goes alongside so the payment screen gets the order kind.
                        info.setMonthNum("1");
                        bundle.putString("orderType", owner.fragment.orderType);
                        bundle.putParcelable("parkingInfo", info);
                        owner.fragment.replaceFragment(MonthlyPaymentFragment.class, "MonthlyAndPropertyInfoFragment", bundle);
                    }
                }
        }
    }

}
