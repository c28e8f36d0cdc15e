/*
 * Reacts to the pay SDK's outcome for the pay fragment. Success locks the pay button and coupon
 * row, shows the rating dialog and lowers the customer's paker count by one. Failure or cancel
 * shows a message and cancels parking; a missing pay plugin cancels parking and shows the SDK's
 * text in a dialog.
 */
package app.parking;

import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.view.CommonDialog;

import mobi.brisatia.mobile.sdk.pay.OnPayResultListener;

/**
 * 支付结果监听器
 */
class PayResultListener implements OnPayResultListener {
    private final TemporaryPayFragment fragment;

    PayResultListener(final TemporaryPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String orderNo, String info) {
        // Every result except onUninstalled is ignored once the fragment is not enabled.
        if (fragment.isEnable()) {
            fragment.payButton.setEnabled(false);
            fragment.couponLayout.setEnabled(false);
            fragment.payButton.setText(R.string.payment_success);
            fragment.showToast(R.string.payment_success);
            fragment.showAssessmentDialog();
            if (MobileApplication.instance.getCustomerInfo() != null) {
                // Only the in-memory count changes, and it is skipped when there is no customer
                // info.
                MobileApplication.instance.getCustomerInfo().setPaker(MobileApplication.instance.getCustomerInfo().getPaker() - 1);
            }
        }

    }

    @Override
    public void onFailuire(String orderNo, String info) {
        if (fragment.isEnable()) {
            fragment.showToast(info);
            fragment.cancelParking();
        }
    }

    @Override
    public void onCancel(String orderNo, String info) {
        if (fragment.isEnable()) {
            fragment.showToast(R.string.payment_cancel);
            fragment.cancelParking();
        }
    }

    @Override
    public void onUninstalled(String info) {
        //没有安装支付插件
        fragment.cancelParking();
        CommonDialog builder = CommonDialog.creatDialog(fragment.getActivity());
        builder.setTitle(R.string.dialog_expire_title);
        builder.setMessage(info);
        builder.setCenterButtonInfo(fragment.getString(R.string.confirm), null);
        builder.show();
    }
}
