/*
 * Receives customer details for one ParkingInfo chosen in MonthlyQueryFragment. onStart shows a
 * loading dialog. A failure dismisses it, shows the binding dialog again and shows the message. A
 * success closes both dialogs, copies the id, mobile and pay password into the fragment's
 * customerInfo and saves it in the session. It then applies the same checks as
 * ParkingItemListener: a missing mobile or end date on the entry gives a notice, and otherwise the
 * monthly payment screen opens for one month.
 */
package app.synorix;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CustomerInfoNew;
import com.lorrato.pshare.model.ParkingInfo;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.LoadingDialog;

class CustomerInfoCallback extends ApiCallback{

    final MonthlyQueryFragment fragment;
    LoadingDialog             loadingDialog;
    /**
     * Parking entry this lookup was made for; it is checked and then passed on in the success
     * path.
     */
    final ParkingInfo info;

    CustomerInfoCallback(MonthlyQueryFragment i, ParkingInfo parkingInfo) {
        fragment = i;
        info = parkingInfo;
    }
    @Override
    public void onSuccess(Object o) {
        handleCustomerInfo((CustomerInfoNew) o);
    }

    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            loadingDialog = LoadingDialog.show(fragment.getContext());
        }
    }

    @Override
    public void onFailure(String errorCode, String message) {
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            // The binding dialog is shown again on failure and dismissed on success, so it stays
            // up until customer details have been stored.
            fragment.bindingDialog.show();

            fragment.showToast(message);
        }
    }

    public void handleCustomerInfo(CustomerInfoNew cin) {
        // 客户信息
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            fragment.bindingDialog.dismiss();
            fragment.customerInfo.setCustomer_Id(cin.getCustomerId());// Id
            fragment.customerInfo.setCustomer_mobile(cin.getCustomerMobile());// 绑定停车场的手机号
            // Logs only whether a pay password exists, "***" when set and an empty string
            // otherwise, and never the value itself.
            Log.e(fragment.TAG, "getPayPassword==" + (TextUtils.isEmpty(cin.getPayPassword()) ? "" : "***"));
            fragment.customerInfo.setPay_password(cin.getPayPassword());// 支付密码
            // Stores the updated record in the session under "customerInfo" before any dialog or
            // navigation happens.
            fragment.getSession().saveSerializable("customerInfo", fragment.customerInfo);
                // The checks run in order: missing mobile first, then missing end date; only an
                // entry that has both reaches the payment screen.
                if (TextUtils.isEmpty(info.getMobile())) {// 车牌绑定的手机号为空
                    CommonDialog commonDialog = CommonDialog.creatDialog(fragment.getActivity());
                    commonDialog.setTitle(R.string.dialog_expire_title);
                    commonDialog.setMessage(R.string.you_leave_phone_is_error_go_get);
                    commonDialog.setCenterButtonInfo(fragment.getString(R.string.confirm), null);
                    commonDialog.setCanceledOnTouchOutside(true);
                    commonDialog.setCancelable(true);
                    commonDialog.show();
                } else {
                    CommonDialog commonDialog;
                    if (TextUtils.isEmpty(info.getEndDate())) {
                        commonDialog = CommonDialog.creatDialog(fragment.getActivity());
                        commonDialog.setTitle(R.string.dialog_expire_title);
                        commonDialog.setMessage(R.string.not_understand_error);
                        commonDialog.setCenterButtonInfo(fragment.getString(R.string.confirm), null);
                        commonDialog.setCanceledOnTouchOutside(true);
                        commonDialog.setCancelable(true);
                        commonDialog.show();
                    } else {
                        Bundle bundle = new Bundle();
                        // The month count is set to "1" on the entry object, which is then
                        // parcelled into the arguments next to the fragment's orderType.
                        info.setMonthNum("1");
                        bundle.putString("orderType", fragment.orderType);
                        bundle.putParcelable("parkingInfo", info);
                        fragment.replaceFragment(MonthlyPaymentFragment.class, "MonthlyAndPropertyInfoFragment", bundle);
                    }
                }
        }
    }

}
