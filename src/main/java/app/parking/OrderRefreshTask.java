/*
 * Callback for the paid-order request that PayResultListener2 sends once an Alipay or WeChat Pay
 * payment succeeds. It reaches the fragment through that listener: onStart shows a loading dialog,
 * the returned order replaces orderInfo and goToPaySuccess opens the result screen, and a failure
 * dismisses the dialog and toasts the message.
 */
package app.parking;

import android.util.Log;

import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.view.LoadingDialog;

class OrderRefreshTask extends ApiCallback {
    final PayResultListener2 payResultListener;
    LoadingDialog loadingDialog;

    OrderRefreshTask(PayResultListener2 payResultListener) {
        this.payResultListener = payResultListener;
    }

    @Override
    public void onSuccess(Object result) {
        onOrderRefreshed((CommonOrderInfo) result);
    }

    @Override
    public void onStart() {
        if (this.payResultListener.fragment.isEnable()) this.loadingDialog = LoadingDialog.show(payResultListener.fragment.getActivity());
    }

    public void onOrderRefreshed(CommonOrderInfo order) {
        if (this.payResultListener.fragment.isEnable()) {
            Log.e(this.payResultListener.fragment.TAG, "order==" + order);
            this.loadingDialog.dismiss();
            // PaySuccessFragment shows this server copy, so it must replace orderInfo before
            // goToPaySuccess bundles it.
            this.payResultListener.fragment.orderInfo = order;
            this.payResultListener.fragment.goToPaySuccess();

        }
    }

    @Override
    public void onFailure(String code, String message) {
        if (this.payResultListener.fragment.isEnable()) {
            this.loadingDialog.dismiss();
            this.payResultListener.fragment.showToast(message);
        }
    }

}
