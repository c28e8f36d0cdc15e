/*
 * Receives a payment outcome from the pay SDK for TemporaryPayFragment. On success it locks the
 * pay button and coupon row, shows the success toast and dialog, then reports the order as paid.
 * Failure and cancel show a message and cancel the order. When the chosen payment app is not
 * installed, it cancels the order and shows a dialog whose message is the pay type.
 */
package app.parking2;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CommonDialog;

import mobi.brisatia.mobile.sdk.pay.OnPayResultListener;

class OrderPayListener implements OnPayResultListener {
    final TemporaryPayFragment fragment;
    OrderPayListener(TemporaryPayFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onSuccess(String payType, String info) {
        fragment.payButton.setEnabled(false);
        fragment.couponLayout.setEnabled(false);
        fragment.payButton.setText(R.string.yi_pay);
        fragment.showToast(R.string.payment_success);
        fragment.showSuccessDialog();

        // The order id comes from the fragment's orderInfo; the reply goes to a new OrderPaidTask
        // holding this listener.
        Request.orderPaid(fragment.getActivity(),fragment.TAG,fragment.orderInfo.getOrderId(), "11",new OrderPaidTask(this));
    }

    @Override
    public void onFailuire(String payType, String info) {
        // Failure and cancel only act while isEnable holds for the fragment.
        if(fragment.isEnable()) {
            fragment.showToast(info);
            fragment.cancelOrder();
        }
    }

    @Override
    public void onCancel(String payType,String info) {
        if(fragment.isEnable()) {
            fragment.showToast(R.string.payment_cancel);
            fragment.cancelOrder();
        }
    }

    @Override
    public void onUninstalled(String payType) {
        // The dialog gets a confirm button with no click listener passed, and the order is
        // cancelled before it appears.
        fragment.cancelOrder();
        CommonDialog commonDialog = CommonDialog.creatDialog(fragment.getActivity());
        commonDialog.setTitle(R.string.dialog_expire_title);
        commonDialog.setMessage(payType);
        commonDialog.setCenterButtonInfo(fragment.getString(R.string.confirm), null);
        commonDialog.show();
    }
}
